/*
 * greenDAO converter between a Date entity property and a Long column holding epoch milliseconds;
 * null maps to null in both directions.
 */
package co.weldania.core.utils;

import java.util.Date;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Stores a date as its milliseconds.
 */
public class DaoDateTimeConverter implements PropertyConverter<Date, Long> {

    @Override
    public Date convertToEntityProperty(Long databaseValue) {
        return databaseValue == null ? null : new Date(databaseValue);
    }

    @Override
    public Long convertToDatabaseValue(Date entityProperty) {
        return entityProperty == null ? null : entityProperty.getTime();
    }
}
