/*
 * Repository contract for category records: list them by a column argument or with no argument,
 * save, update, fetch one by string id and remove one by int id. The lists are raw, so callers
 * cast elements, and most methods declare both Android's and JDBC's SQLException.
 */
package com.nortenix.stickers.dao.interfaces;

import android.database.SQLException;

import com.nortenix.stickers.models.CategoryResponse;

import java.util.List;

public interface CategoryRepo {

    public List GetCategories(String column) throws SQLException, java.sql.SQLException;
    public void SaveCategory(CategoryResponse p) throws SQLException, java.sql.SQLException;
    public void updateCategory(CategoryResponse p);
    public CategoryResponse GetCategory(String categoryId) throws SQLException;
    public void removeCategory(int itemId) throws SQLException, java.sql.SQLException;
    public List getCategoriesByColumn() throws SQLException, java.sql.SQLException;

}
