/*
 * Wraps the local SQLite table youtui_user through one writable database handle that the
 * constructor opens with DatabaseHelper. Inserts, queries, updates and the table wipe all run on
 * that handle, so closeDB should come last. The update methods have no WHERE clause and change
 * their column in every row. queryUserData reads only the first row.
 */
package cn.pririmex.suiyitui.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.pririmex.suiyitui.db.DatabaseHelper;
import cn.pririmex.suiyitui.db.entity.UserEntity;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class UserDao {
    private SQLiteDatabase db;
    private Context context;
    private Dao<UserEntity, Integer> userDao;
    private DatabaseHelper helper;
    /**
     * Gets the shared helper, then the ORMLite DAO, then the writable database. If getDao throws
     * SQLException, the trace is printed and db is left unassigned.
     */
    public UserDao(Context context) {
        this.context = context;
        try {
            helper = DatabaseHelper.getHelper(context);
            userDao = helper.getDao(UserEntity.class);
            db = helper.getWritableDatabase();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入用户
     *
     */
    public long insertUser(ContentValues values) {

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails. The keys in
        // values must be youtui_user column names.
        return db.insert("youtui_user", null, values);
    }
    /**
     * 查询用户
     */
    public Cursor queryUser() {

        // Null arguments select all columns of all rows. The caller owns the returned cursor and
        // must close it.
        return db.query("youtui_user", null, null, null,
                null, null, null, null);
    }

    /**
     *   清空用户表
     */
    public void deleteUser() {

        // Rows go first. The sequence reset below then makes the next AUTOINCREMENT key 1 instead
        // of continuing past the deleted ids, and it changes nothing if sqlite_sequence has no
        // entry for the table.
        db.execSQL("delete from youtui_user");
        //表格自增的主键归零
        db.execSQL("update sqlite_sequence SET seq = 0 where name ='youtui_user'");
    }
    /**
     *   修改
     */
    public void updateUserToken(String token) {
        // The value is bound as a ? argument and the column name is fixed. The update methods
        // below follow the same pattern for their own columns.
        String sql = "UPDATE "
                + "youtui_user" + " SET "
                +  "userToken" + " = ?";
        db.execSQL(sql, new Object[]{token});
    }
    public void updateName(String name) {
        String sql = "UPDATE "
                + "youtui_user" + " SET "
                + "name" + " = ?";
        db.execSQL(sql, new Object[]{name});
    }
    public void updateUserUserId(String userId) {
        String sql = "UPDATE "
                + "youtui_user" + " SET "
                + "userId" + " = ?";
        db.execSQL(sql, new Object[]{userId});
    }

    public void updateCompanyId(String companyId) {
        String sql = "UPDATE "
                + "youtui_user" + " SET "
                + "companyId" + " = ?";
        db.execSQL(sql, new Object[]{companyId});
    }
    public void updateCompanyName(String companyName) {
        String sql = "UPDATE "
                + "youtui_user" + " SET "
                + "companyName" + " = ?";
        db.execSQL(sql, new Object[]{companyName});
    }
    public void updateIdentityCard(String identityCard) {
        String sql = "UPDATE "
                + "youtui_user" + " SET "
                + "identityCard" + " = ?";
        db.execSQL(sql, new Object[]{identityCard});
    }
    public void updateCompanyCode(String companyCode) {
        String sql = "UPDATE "
                + "youtui_user" + " SET "
                + "companyCode" + " = ?";
        db.execSQL(sql, new Object[]{companyCode});
    }

    public void updatePwd(String pwd) {
        String sql = "UPDATE "
                + "youtui_user" + " SET "
                + "password" + " = ?";
        db.execSQL(sql, new Object[]{pwd});
    }

    //更新学历
    public void updateEduMap(String eduMap) {
        String sql = "UPDATE "
                + "youtui_user" + " SET "
                + "eduMap" + " = ?";
        db.execSQL(sql, new Object[]{eduMap});
    }

    //更新关系
    public void updateRelationMap(String relationMap) {
        String sql = "UPDATE "
                + "youtui_user" + " SET "
                + "relationMap" + " = ?";
        db.execSQL(sql, new Object[]{relationMap});
    }


    /**
     *   close database
     */
    public void closeDB() {
        // Closes the handle that every method here uses, so no other call on this instance should
        // follow.
        db.close();
    }

    /**
     * Returns null when the table has no row; otherwise returns a bean filled from the first row
     * only, through a second UserDao built from the stored context.
     */
    public UserEntity queryUserData(){
        UserDao userDao = new UserDao(context);
        UserEntity bean = new UserEntity();
        Cursor cursor = userDao.queryUser();
        //读取第一条记录
        if (cursor != null&&cursor.moveToFirst()){
            // Each column is looked up by name. userToken, eduMap and relationMap are not copied,
            // so those bean fields stay unset here.
            String userId = cursor.getString(cursor.getColumnIndex("userId"));
            String companyId = cursor.getString(cursor.getColumnIndex("companyId"));
            String identityCard = cursor.getString(cursor.getColumnIndex("identityCard"));
            String password = cursor.getString(cursor.getColumnIndex("password"));
            String empNo = cursor.getString(cursor.getColumnIndex("empNo"));
            String companyName = cursor.getString(cursor.getColumnIndex("companyName"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String companyCode = cursor.getString(cursor.getColumnIndex("companyCode"));
            bean.setUserId(userId);
            bean.setCompanyId(companyId);
            bean.setIdentityCard(identityCard);
            bean.setPassword(password);
            bean.setEmpNo(empNo);
            bean.setCompanyName(companyName);
            bean.setName(name);
            bean.setCompanyCode(companyCode);

        }else {
            if (cursor != null) {
                cursor.close();
            }
            // Closes the cursor here because the close below is skipped on this path.
            return null;
        }
        cursor.close();
        return bean;
    }

}
