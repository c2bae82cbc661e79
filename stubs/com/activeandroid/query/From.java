/*
 * Collects clauses, arguments, grouping, ordering and a limit, then on execute, executeSingle or
 * count builds one SELECT over the model's table, binds every argument as a string parameter and
 * loads each row with Model.load.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Small stand-in replacement of ActiveAndroid, written for this project: a query on one model's
 * table. Where and and clauses are joined with AND; their arguments are bound as SQL parameters.
 */
public final class From<T extends Model> {

    private final Class<T> type;
    private final List<String> clauses = new ArrayList<>();
    private final List<String> args = new ArrayList<>();
    private String groupBy;
    private String orderBy;
    private Integer limit;

    From(Class<T> type) {
        this.type = type;
    }

    public From<T> where(String clause, Object... args) {
        clauses.add("(" + clause + ")");
        for (Object arg : args) {
            this.args.add(String.valueOf(arg));
        }
        return this;
    }

    public From<T> and(String clause, Object... args) {
        return where(clause, args);
    }

    public From<T> groupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    public From<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public List<T> execute() {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = query("*")) {
            while (cursor.moveToNext()) {
                models.add(Model.load(type, cursor));
            }
        }
        return models;
    }

    public T executeSingle() {
        limit(1);
        List<T> models = execute();
        return models.isEmpty() ? null : models.get(0);
    }

    public int count() {
        try (Cursor cursor = query("COUNT(*)")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    private Cursor query(String columns) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(Model.getTableName(type));
        if (!clauses.isEmpty()) {
            sql.append(" WHERE ").append(String.join(" AND ", clauses));
        }
        if (groupBy != null) {
            sql.append(" GROUP BY ").append(groupBy);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        return ActiveAndroid.getDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
    }
}
