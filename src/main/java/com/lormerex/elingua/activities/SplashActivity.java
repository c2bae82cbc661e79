/*
 * Shows the splash layout full-screen with the action bar hidden. After 2 seconds it opens the
 * language chooser on first start, or StartActivity otherwise. The delay runs on a Timer thread,
 * so the system UI change is posted to the UI thread, while the activity launch is made directly
 * from the timer thread. Back is ignored during the splash. readFile is a separate routine that
 * rewrites a semicolon-separated word file with five of its six columns AES-encrypted.
 */
package com.lormerex.elingua.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.lormerex.elingua.R;
import com.lormerex.elingua.activities.base.BaseActivity;
import com.lormerex.elingua.services.GameStateService;
import com.scottyab.aescrypt.AESCrypt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.GeneralSecurityException;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    @SuppressWarnings("unused")
    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Key passed to AESCrypt for every encrypted field in readFile.
     */
    private static final String PASSWORD = "<AES_PASSWORD>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        //Encrypto test

        Log.d(TAG, "Encription test");

        //Delay the transition to the other activity
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // View flags must be changed on the UI thread, which this timer thread is not.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                });

                // GameStateService decides the route: first start goes to the learning-language
                // chooser.
                if (GameStateService.isFirstStart(SplashActivity.this)) {
                    Intent intent = new Intent(SplashActivity.this, ChooseLearningLanguageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                    startActivity(intent);
                }
                // Ends the Timer's thread after its single scheduled run.
                timer.cancel();
            }
        }, 2000);
    }

    /**
     * Left empty so Back does nothing while the splash waits.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onStart() {
        super.onStart();

        // Applied on every onStart, so the status bar stays hidden whenever the splash becomes
        // visible.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        final ActionBar actionBar = getActionBar();
        actionBar.hide();
    }

    
    void readFile(){
    	//AES Test
        Environment.getExternalStorageDirectory();
        
        
        // Input comes from a fixed path on external storage; output goes to the public Music
        // directory.
        File inputF = new File("/storage/sdcard1/Jordi/10000paraules.csv");
        File out = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File fileOut = new File(out, "10000paraules_encoded.csv");
        FileInputStream stream = null;

        try {
            stream = new FileInputStream(inputF);

            // Rows are decoded as ISO-8859-15, while getBytes below writes them in the platform's
            // default charset.
            BufferedReader br = new BufferedReader(new InputStreamReader(stream, "ISO-8859-15"));
            String line;
            String outTotal = "";
            
            // FileOutputStream truncates an existing file anyway, so createNewFile matters only
            // when the file is missing.
            if (!fileOut.exists()){
                fileOut.createNewFile();
            }
            // Rows go to the file created in the Music directory.
            FileOutputStream fos =  new FileOutputStream(fileOut);
            
            int count = 0;
            
            while ((line = br.readLine()) != null) {
            	String out1 = "";
            	
            	// The first row, the header, is copied unchanged.
            	if (count==0) out1 = line;
            	else {
            		// The limit keeps trailing empty fields, so "a;b;c;d;e;" has an empty topic.
            		String[] parts = line.split(";", -1);
            		
            		// A row with fewer than six fields throws here; the last catch ends the run,
            		// and rows already flushed stay in the output file.
            		String translation1 = parts[0];
            		String translation2 = parts[1];
            		String translation3 = parts[2];
            		String group = parts[3];
            		String weight = parts[4];
            		String topic = parts[5];
            		
            		// Only the first five columns are encrypted, and the topic column is written
            		// as plain text.
            		translation1 = AESCrypt.encrypt(PASSWORD, translation1);
            		translation2 = AESCrypt.encrypt(PASSWORD, translation2);
            		translation3 = AESCrypt.encrypt(PASSWORD, translation3);
            		group = AESCrypt.encrypt(PASSWORD, group);
            		weight = AESCrypt.encrypt(PASSWORD, weight);
            		
            		// The row is rebuilt with the same separators, so it keeps six columns.
            		out1 = translation1 + ";" +
            				translation2 + ";" +
            				translation3 + ";" +
            				group + ";" +
            				weight + ";" +
            				topic;
            	}
            	
            	fos.write((out1 + "\n").getBytes());
            	
            	// Flushing per row means partial output survives an exception partway through.
            	fos.flush();
            	
            	outTotal = outTotal + out1 + "\n";
            	count ++;
            }

            br.close();
            fos.close();

            Log.d(TAG, "Closing file");            	

        } catch (IOException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}      
    }
}
