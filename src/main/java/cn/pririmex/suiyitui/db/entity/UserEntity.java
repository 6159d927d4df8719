/*
 * ORMLite mapping of the youtui_user table, with one field per column and an integer id that the
 * database generates. Every stored value besides id is a String, including eduMap and relationMap,
 * so any structure inside them is encoded and decoded by whoever writes and reads them.
 */
package cn.pririmex.suiyitui.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户表 youtui_user 的实体：登录后保存的当前用户（表中只有一行）
 */
@DatabaseTable(tableName = "youtui_user")
public class UserEntity {

    /**
     * generatedId: on create, ORMLite lets the database assign the id and writes it back into this
     * field; until then it stays 0.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String companyId;
    @DatabaseField
    private String identityCard;
    @DatabaseField
    private String password;
    @DatabaseField
    private String empNo;
    @DatabaseField
    private String companyName;
    @DatabaseField
    private String name;
    @DatabaseField
    private String companyCode;
    /**
     * Stored with the row, so it lasts across app restarts until the row is deleted.
     */
    @DatabaseField
    private String userToken;
    /**
     * Kept as a single text column; ORMLite stores the string whole and does not parse it.
     */
    @DatabaseField
    private String eduMap;
    @DatabaseField
    private String relationMap;

    /**
     * ORMLite builds objects through this no-argument constructor when reading rows and then sets
     * the annotated fields by reflection.
     */
    public UserEntity() {
    }

    public int getId() {
        return id;
    }

    /**
     * An entity carrying the id of an existing row is what lets an update or delete by id reach
     * that row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmpNo() {
        return empNo;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getEduMap() {
        return eduMap;
    }

    public void setEduMap(String eduMap) {
        this.eduMap = eduMap;
    }

    public String getRelationMap() {
        return relationMap;
    }

    public void setRelationMap(String relationMap) {
        this.relationMap = relationMap;
    }
}
