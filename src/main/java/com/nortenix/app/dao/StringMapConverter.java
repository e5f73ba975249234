/*
 * Converts a string-to-string map to JSON text for a database column and back, passing null
 * through unchanged both ways.
 */
package com.nortenix.app.dao;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.HashMap;

/**
 * Stores a notification's string map as a JSON column.
 */
public class StringMapConverter implements PropertyConverter<HashMap<String, String>, String> {

    @Override
    public HashMap<String, String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The anonymous TypeToken keeps the String key and value types that erasure would drop, so
        // the text {"a":"b"} reads back as a map holding a=b.
        return new Gson().fromJson(databaseValue, new TypeToken<HashMap<String, String>>() {}.getType());
    }

    @Override
    public String convertToDatabaseValue(HashMap<String, String> entityProperty) {
        return entityProperty == null ? null : new Gson().toJson(entityProperty);
    }
}
