package com.activeandroid.query;

import com.activeandroid.Model;

/**
 * Small stand-in replacement of ActiveAndroid, written for this project: starts a query,
 * e.g. new Select().from(UserWord.class).where("Visible").count().
 */
public final class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }
}
