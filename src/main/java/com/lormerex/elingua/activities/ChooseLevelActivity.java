/*
 * Lets the user pick one or more difficulty levels, saving each change to Config right away. It
 * never lets all three be unchecked. Continue marks the first start as done and opens
 * StartActivity.
 */
package com.lormerex.elingua.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.BaseActivity;
import com.lormerex.elingua.services.GameStateService;
import com.lormerex.elingua.utils.Config;

public class ChooseLevelActivity extends BaseActivity {
    @Bind(R.id.chooseLevelBasic)
    CheckBox basicLevel;
    @Bind(R.id.chooseLevelMedium)
    CheckBox mediumLevel;
    @Bind(R.id.chooseLevelHigh)
    CheckBox highLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_level_activity);
        // Must follow setContentView so the views exist, and come before any use of the three
        // fields.
        ButterKnife.bind(this);

        // If this changes Basic's state, it fires checkLevelBasic, which saves Basic as the
        // default level.
        basicLevel.setChecked(true);
    }


    /**
     * If unticking this box would leave none checked, it is checked again and true is saved. So
     * with only Basic checked, unticking Basic keeps it checked. The other two handlers follow the
     * same rule.
     */
    @OnCheckedChanged(R.id.chooseLevelBasic)
    public void checkLevelBasic(CheckBox checkBox, boolean checked) {
        if (allUnchecked()) {
            checked = true;
            checkBox.setChecked(true);
        }
        Config.getInstance(this).setLevelBasic(checked);
    }

    @OnCheckedChanged(R.id.chooseLevelMedium)
    public void checkLevelMedium(CheckBox checkBox, boolean checked) {
        if (allUnchecked()) {
            checked = true;
            checkBox.setChecked(true);
        }
        Config.getInstance(this).setLevelMedium(checked);
    }

    @OnCheckedChanged(R.id.chooseLevelHigh)
    public void checkLevelHigh(CheckBox checkBox, boolean checked) {
        if (allUnchecked()) {
            checked = true;
            checkBox.setChecked(true);
        }
        Config.getInstance(this).setLevelHigh(checked);
    }

    @OnClick(R.id.chooseContinueButton)
    public void navigateNext() {
        // Recorded before leaving, so the first-start flag is off once StartActivity opens.
        GameStateService.setFirstStartFalse(this);
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
    }

    private boolean allUnchecked() {
        return !(basicLevel.isChecked() || mediumLevel.isChecked() || highLevel.isChecked());
    }
}
