/*
 * Defines the SQL schema of a local store as static strings: a name field for each table, and a
 * create-table statement built from that name by concatenation when the class loads. It also fixes
 * the database folder, both as a system path and as the same path under external storage. The
 * member string lists the four reference table names, and the configure table records a database
 * name with a cache flag. The statements are built once at class load, so reassigning a non-final
 * name field later leaves its statement unchanged.
 */
package com.calmedor.zhipai.bean;

import android.os.Environment;

public class DBConfigBean {
    /**
     * Relative to the filesystem root. dbSdPath appends this same text after the external storage
     * directory.
     */
    public static final String dbSysPath = "/data/zhipai/data_base";
    /**
     * Evaluated once when the class first loads, by asking Environment for the external storage
     * root. For example, a root of /storage/emulated/0 gives
     * /storage/emulated/0/data/zhipai/data_base.
     */
    public static final String dbSdPath = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + dbSysPath;

    /**
     * 配置表
     */
    public static String member = "address,business,func,para_detail";

    /**
     * The configure table's two data columns match ConfigBean's dbName and isCache fields.
     */
    public static String configureTabName = "configure";
    public static String configureTab = "create table " + configureTabName
            + " (id integer primary key," + "dbName text," + "isCache integer)";

    /**
     * 地区表
     */
    public static String addressTabName = "address";
    /**
     * The address, business and func tables share one five-column layout: id, parentId, deep, name
     * and sequence. Each string is spelled out separately, so a change to one layout does not
     * carry over to the others.
     */
    public static String addressTab = "create table " + addressTabName
            + " (id integer primary key," + "parentId integer,"
            + "deep integer," + "name text," + "sequence integer)";

    /**
     * 行业表
     */
    public static String businessTabName = "business";
    /**
     * Same columns as the address table. BusinessBean's id, parentId, deep and businessName fields
     * line up with the first four.
     */
    public static String businessTab = "create table " + businessTabName
            + " (id integer primary key," + "parentId integer,"
            + "deep integer," + "name text," + "sequence integer)";

    /**
     * 职能表
     */
    public static String funcTabName = "func";
    /**
     * Same five-column layout again, under the func table name.
     */
    public static String funcTab = "create table " + funcTabName
            + " (id integer primary key," + "parentId integer,"
            + "deep integer," + "name text," + "sequence integer)";

    /**
     * 参数表
     */
    public static String parmDetailTabName = "para_detail";
    /**
     * Unlike the three tree tables, its key column is _id. Each row pairs a paramName with an
     * integer paramValue and a text paramDesc.
     */
    public static String parmDetailTab = "create table " + parmDetailTabName
            + " (_id integer primary key," + "paramName text,"
            + "paramValue integer," + "paramDesc text)";

    // ********************* 简历信息表 ************************
    /**
     * 个人简历 简历属性,以及一些简单信息(如:基本信息,个人特长,求职意向等)
     */
    public static String personTabName = "person";
    /**
     * One row per user, keyed by cmId. For city, province, business and function it stores both
     * the id and the display name side by side, along with long createTime and updateTime columns.
     */
    public static String personTab = "create table " + personTabName
            + " (cmId Long primary key," + "trueName text,"
            + "nickName text," + "sex integer," + "hight text,"
            + "email text," + "birthday long," + "mobileBind integer,"
            + "mobilephone text," + "eduBackground text," + "school text,"
            + "major text," + "headfile text,"
            + "headfilename text," + "friendfile text,"
            + "friendfilename text," + "curCompany text," + "curJob text,"
            + "jobTime text," +
            "city integer,cityName text," + "province integer,provinceName text,"
            + "isweibo integer," + "isqq integer," + "iswechat integer,"
            + "businessId integer," + "businessName text,"
            + "functionId integer," + "functionName text,createTime long,"
            + "updateTime long," +
            "backgroundfile text,backgroundfilename text,portraitFilePath text,"
            + "backgroundFilePath text," + "signature text,fileSuffix text,"
            + "cmKeys text,"

            + "personTag text,qrCodeUrl text)";

    /**
     * 教育经历
     */
    public static String educationTabName = "education";
    /**
     * Each education row carries cmId and resumeId, which link it to a person and a resume by
     * value. No foreign key constraint is declared, so deleting a person or resume row leaves
     * these rows in place.
     */
    public static String educationTab = "create table " + educationTabName
            + " (educationId Long primary key," + "cmId long,resumeId long,"
            + "schoolName text," + "startTime long," + "endTime long,"
            + "major text," + "eduBackground text," + "recruitment integer,"
            + "createTime long," + "updateTime long," + "city integer,"
            + "cityName text," + "province integer,provinceName text)";

    /**
     * 工作经验
     */
    public static String workTabName = "work";
    /**
     * Work rows link by cmId and resumeId, like education rows. Here businessId is declared long,
     * while the tree tables declare their ids as integer.
     */
    public static String workTab = "create table " + workTabName
            + " (workId Long primary key," + "cmId long,resumeId long,"
            + "businessId long," + "businessName text,businessType text,"
            + "companyName text,companySize text," + "companyIntroduce text,"
            +

            "functionsName text," +

            "startTime long," + "endTime long,jobDuty text,jobFeats text,dept text,"
            + "report text," + "createTime long,updateTime long," +
            "city integer,cityName text,"
            + "province integer,provinceName text)";

    /**
     * 项目经验
     */
    public static String projectTabName = "project";
    /**
     * Project rows link by cmId and resumeId but, unlike education and work rows, have no city or
     * province columns.
     */
    public static String projectTab = "create table " + projectTabName
            + " (projectId Long primary key," + "cmId long,resumeId long,"
            + "companyName text," + "projectName text,duty text,position text,"
            + "performance text," + "projectDes text,"
            + "createTime long,startTime long,endTime long)";

    // ********************************************************************
    /**
     * 简历表
     */
    public static String resumeTabName = "resume";
    /**
     * resumeId is the key that education, work, project and jobintent rows refer to by value. The
     * location is stored at three levels, area, city and province, each as an id plus a name.
     */
    public static String resumeTab = "create table " + resumeTabName + " ("
            + "resumeId long primary key," + "cmId long," + "type integer,"
            + "realName text," + "age integer," + "sex integer,"
            + "height text," + "birthday text," + "mobilePhone text,"
            + "email text," + "cmEducation text," + "workYear text,"
            + "functions text," + "achievement text,"+ "professional integer," + "createTime long,"+ "authority integer,"+ "transcoding integer,"
            + "qq text,"+ "isopen integer,"
            + "integrityRate integer,"
            + "area integer,areaName text,"
            + "city integer,cityName text,"
            + "province integer,provinceName text"
            + ")";

    /**
     * 意向表
     */
    public static String jobIntentTabName = "jobintent";
    /**
     * Keyed by resumeExtId, with cmId and resumeId for linking. It keeps two city pairs,
     * jobCityId/jobCity and cityId/city, alongside provinceId/province.
     */
    public static String jobIntentTab = "create table " + jobIntentTabName + " ("
            + "resumeExtId long primary key," + "cmId long," + "resumeId long,"
            + "wantBusiness text," + "wantpost integer,"
            + "wantoccupation text," + "jobstatus integer,"
            + "wantBusinessId integer,"
            + "jobstatusname text,"+ "labelName text,introduction text,"
            + "createTime long,"
            + "jobCityId integer,"
            + "jobCity text," + "cityId integer,city text,"
            + "provinceId integer,province text)";

    // ********************************************************************

    /**
     * 上传的视频表
     */
    public static String uploadVideoTabName = "uploadvideos1";
    /**
     * The column list is identical to videoTab's and only the table name differs, so rows line up
     * column for column between the two tables.
     */
    public static String uploadVideoTab = "create table " + uploadVideoTabName
            + " (videoId long primary key," + "cmId long,cmName text,cmStatus integer,cmImageUrl text,"
            + "picName text,picLocalPath text,videoImgUrl text,videoName text,videoTitle text,videoPath text,"
            + "videoUrl text,videoLocalPath text,videoIntroduce text,videoSkill integer,videoLooks integer,videoSocial integer,"
            + "city integer,cityName text,"
            + "province integer,provinceName text,"
            + "createTime long,ifComplete integer,uploadBate long,videoCheckState integer,videoType integer,"
            + "ifPublish integer,ifDefaultVideo integer,ifBindingResume integer,isClickPublish integer)";

    /**
     * 视频表
     */
    public static String videoTabName = "videos";
    /**
     * Shares uploadVideoTab's columns. GbwHotVideoBean's field names match most of them.
     */
    public static String videoTab = "create table " + videoTabName
            + " (videoId long primary key," + "cmId long,cmName text,cmStatus integer,cmImageUrl text,"
            + "picName text,picLocalPath text,videoImgUrl text,videoName text,videoTitle text,videoPath text,"
            + "videoUrl text,videoLocalPath text,videoIntroduce text,videoSkill integer,videoLooks integer,videoSocial integer,"
            + "city integer,cityName text,"
            + "province integer,provinceName text,"
            + "createTime long,ifComplete integer,uploadBate long,videoCheckState integer,videoType integer,"
            + "ifPublish integer,ifDefaultVideo integer,ifBindingResume integer,isClickPublish integer)";

    /**
     * 搜索历史表
     */
    public static String searchInfoTabName = "search";
    /**
     * Each search entry is keyed by timeId, so two entries written with the same timeId collide on
     * the primary key.
     */
    public static String searchInfoTab = "create table " + searchInfoTabName
            + " (" + "timeId Long primary key," + "cmId long," + "info text)";

}
