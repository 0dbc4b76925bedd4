/*
 * Collects the on-device database location and the create-table SQL for each local table as static
 * strings; nothing here runs the SQL. Each table has a name field and a statement built from that
 * name by string joining during class initialization, in textual order, so each name is already
 * set when its statement is built. Three tables share one tree layout of id, parentId, deep, name
 * and sequence; the others hold videos, the user profile, resume sections, parameter rows and
 * saved searches.
 */
package com.calmedor.zhipai.entity;

import android.os.Environment;

public class DBConfigEntity {

    /**
     * Joined onto the external storage root to form dbSdPath; its leading slash supplies the
     * separator, so a root of /sdcard yields /sdcard/data/zhipai/data_base. dbSdPath calls
     * Environment once, when the class initializes, and keeps that result from then on.
     */
    public static final String dbSysPath = "/data/zhipai/data_base";
    /** 数据库放置于内存卡中 **/
    public static final String dbSdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + dbSysPath;

    // ==================================================================
    // 地址表
    // ==================================================================
    /** 省，市 表 **/
    public static String addressTabName = "adfdjjtffveveejgffuljg14";
    /**
     * Built once from addressTabName's value at class initialization, so assigning a new name
     * later changes neither this string nor any existing table. It comes out as create table
     * <name> (id integer primary key,parentId integer,deep integer,name text,sequence integer);
     * because id is the key, a second row with the same id is refused unless the insert asks to
     * replace.
     */
    public static String addressTab = "create table "
            + addressTabName
            + " (id integer primary key,"
            + "parentId integer,"
            + "deep integer," // 等级关系 一级为0，二级为1，等等
            + "name text,"
            + "sequence integer)";

    /** 行业 表 **/
    public static String businessTabName = "business6";
    /**
     * Same five columns in the same order as the address table; BusinessEntity carries id,
     * parentId, deep and name from it but has no field for sequence.
     */
    public static String businessTab = "create table "
            + businessTabName
            + " (id integer primary key,"
            + "parentId integer,"
            + "deep integer,"
            + "name text,"
            + "sequence integer)";

    /** 职能 表 **/
    public static String funcTabName = "func6";
    /**
     * A third table with the identical tree layout, so the same rule holds: the name is fixed into
     * this string when the class initializes.
     */
    public static String funcTab = "create table "
            + funcTabName
            + " (id integer primary key,"
            + "parentId integer,"
            + "deep integer,"
            + "name text,"
            + "sequence integer)";

    /** 人才视频，我的视频，服务视频 表 **/
    public static String videoTabName = "videos34"; // 我的 视频表。
    /**
     * Keyed by videoId; cmId ties a video to its user and is not unique, so one user may own many
     * rows. Local file path columns such as picLocalPath and videoLocalPath sit beside server ones
     * such as videoPath and videoUrl. CompanyInfoEntity and GbwHotVideoEntity reuse many of these
     * column names, though neither has a field for every column, for example isClickPublish.
     */
    public static String videoTab = "create table " + videoTabName
            + " (videoId long primary key,"
            + "cmId long," // 用户id
            + "cmName text,"
            + "cmStatus integer,"
            + "cmImageUrl text,"
            + "picName text," // 照片名字
            + "picLocalPath text," // 照片本地地址
            + "videoImgUrl text," // 缩略图地址
            + "videoName text," // 自己取的名字
            + "videoTitle text," // 视频标题
            + "videoPath text," // 视频服务器地址
            + "videoUrl text," // 上传视频绑定的地址
            + "videoLocalPath text," // 录制视频本地地址
            + "videoIntroduce text," // 视频简介
            + "videoSkill integer," // 技能
            + "videoLooks integer," // 服务视频浏览数
            + "videoSocial integer," // 点赞人数
            + "city integer," // 地址
            + "cityName text," // 地址
            + "province integer,"
            + "provinceName text,"
            + "createTime long," // 创建时间的时间戳
            + "ifComplete integer," // 是否录制完成 0：1：是
            + "uploadBate long," // 上传进度
            + "videoCheckState integer," // 视频审核状态
            + "videoType integer," // 视频类型  0新手视频1作品视频2仅我可见视频 100：自己预览视频（是不是自己预览视频）
            + "ifPublish integer," // 是否发布，0未发布；1发布；2已暂停；4已下架；5正在审核中。6未审核
            + "ifDefaultVideo integer,"// 设不设置为默认
            + "ifBindingResume integer," // 是不是绑定到了简历
            + "isClickPublish integer)"; // 是不是点击了发布按钮，用于未提交和草稿的区分。


    /** 个人信息 表 **/
    public static String personTabName = "person12";
    /**
     * Keyed by cmId, so the schema holds one profile row per user. Each image appears as an id
     * column, a filename column and, for the head and background images, a local path column, so
     * changing an image means keeping all of them in step.
     */
    public static String personTab = "create table "
            + personTabName
            + " (cmId Long primary key,"// cmId
            + "trueName text," // 真实名字
            + "nickName text," // 昵名
            + "sex integer," // 性别
            + "hight text,"
            + "email text," // 邮箱
            + "birthday long," // 生日
            + "mobileBind integer," // 是否绑定
            + "mobilephone text,"// 手机号码
            + "eduBackground text,"// 教育背景
            + "school text,"// 大学
            + "major text,"
            + "headfile text,"// 头像 的 id
            + "headfilename text,"// 头像名字
            + "friendfile text,"// 人脉 的 id
            + "friendfilename text,"// 人脉 的 文件名
            + "curCompany text,"// 当前公司
            + "curJob text,"// 当前职位
            + "jobTime text,"// 工作年限
            + "city integer,"
            + "cityName text,"
            + "province integer,"
            + "provinceName text,"
            + "isweibo integer," // 是否绑定过微博
            + "isqq integer,"
            + "iswechat integer,"
            + "businessId integer," // 行业id
            + "businessName text,"
            + "functionId integer," // 职能id
            + "functionName text,"
            + "createTime long,"
            + "updateTime long,"
            + "backgroundfile text," // 个人背景 id
            + "backgroundfilename text,"// 个人背景 名字
            + "portraitFilePath text," // 头像文件地址
            + "backgroundFilePath text," // 个人背景 文件地址
            + "signature text," // 自我说明
            + "fileSuffix text,"
            + "cmKeys text)";

    // ==================================================================
    // 职位表，工作经验表，项目表，教育经历表
    // ==================================================================
    /** 简历表 **/
    public static String resumeTabName = "resum";
    /**
     * Keyed by resumeId; cmId is not unique, so a user may have several resumes. birthday and
     * height are text here, whereas the person table keeps birthday as a long, so a value copied
     * between the two needs converting.
     */
    public static String resumeTab = "create table "
            + resumeTabName // 1人才 0是企业
            + " (resumeId long primary key,"// 简历id
            + "cmId long,"// 用户 id
            + "type integer,"// 默认值是1，区分人才还是企业
            + "realName text,"
            + "age integer,"
            + "sex integer,"
            + "height text," // 身高
            + "birthday text,"// 生日
            + "mobilePhone text," // 手机号
            + "email text," // 邮箱
            + "cmEducation text,"// 学历
            + "workYear text," // 工作年限
            + "functions text,"
            + "achievement text,"
            + "professional integer,"
            + "createTime long,"
            + "authority integer,"
            + "transcoding integer,"
            + "qq text,"
            + "isopen integer,"
            + "integrityRate integer,"// 求职者的完美度
            + "area integer,"
            + "areaName text,"
            + "city integer,"
            + "cityName text,"
            + "province integer,"
            + "provinceName text)";

    /** 教育经历表 **/
    public static String educationTabName = "education6";
    /**
     * Keyed by educationId, with cmId and resumeId linking each entry to its user and resume;
     * neither link is unique or declared as a foreign key, so a resume can own any number of
     * entries, and removing a resume row leaves them in place.
     */
    public static String educationTab = "create table "
            + educationTabName
            + " (educationId Long primary key,"// 教育背景id
            + "cmId long,"// 用户id
            + "resumeId long,"// 简历id
            + "schoolName text,"// 学校名字
            + "startTime long," // 开始时间
            + "endTime long,"// 结束时间
            + "major text," // 专业
            + "eduBackground text,"// 学历
            + "recruitment integer,"// 招聘状态
            + "createTime long,"
            + "updateTime long,"
            + "city integer,"
            + "cityName text,"
            + "province integer,"
            + "provinceName text)";

    /** 项目表 **/
    public static String projectTabName = "project2";
    /**
     * Uses the same cmId and resumeId links as the education table; start and end times are longs,
     * so entries can be ordered by numeric comparison.
     */
    public static String projectTab = "create table "
            + projectTabName
            + " (projectId Long primary key,"// 项目id
            + "cmId long," // 用户id
            + "resumeId long," // 简历id
            + "companyName text," // 公司名字
            + "projectName text," // 项目名字
            + "duty text,"// 职责
            + "position text,"// 角色
            + "performance text," // 业绩
            + "projectDes text,"
            + "createTime long,"// 创建时间
            + "startTime long," // 开始时间
            + "endTime long)";// 结束时间

    /** 工作经验表 **/
    public static String workTabName = "work4";
    /**
     * Stores businessName beside businessId, so a row keeps the name it was saved with even if the
     * business table's row is later renamed.
     */
    public static String workTab = "create table "
            + workTabName
            + " (workId Long primary key,"// 工作经历id
            + "cmId long,"// 用户id
            + "resumeId long,"// 简历id
            + "businessId long,"// 公司所属行业，此为id
            + "businessName text,"// 公司所属行业，此为行业名字
            + "businessType text,"// 公司类型（私企或者其他）
            + "companyName text,"// 公司名字
            + "companySize text,"// 公司规模
            + "companyIntroduce text,"// 公司简介
            + "functionsName text,"// 职能名字
            + "startTime long,"// 工作开始时间
            + "endTime long,"// 工作结束时间
            + "jobDuty text,"// 职责
            + "jobFeats text,"// 业绩
            + "dept text,"// 部门
            + "report text,"// 汇报对象
            + "createTime long,"// 创建时间
            + "updateTime long,"// 更新时间
            + "city integer,"
            + "cityName text,"
            + "province integer,"
            + "provinceName text)";

    /** 简历中的求职意向表 **/
    public static String jobIntentTabName = "jobintent1";
    /**
     * Keyed by resumeExtId rather than resumeId, so a lookup by resume must search the resumeId
     * column, which can match more than one row. JobIntentEntity has one field per column here,
     * eighteen in all, with matching types.
     */
    public static String jobIntentTab = "create table "
            + jobIntentTabName
            + " (resumeExtId long primary key,"//简历的扩展信息( resumeId和resumeExtId 都是简历id，当type为3的时候，resumeId变化所以id会变化，但是resumeExtId不会 变化。当type为0或者2的时候，resume的id和resumeExtId是相同的)
            + "cmId long,"// 用户id
            + "resumeId long,"// 简历id
            + "wantBusiness text," // 期望行业
            + "wantpost integer,"// 期望职位
            + "wantoccupation text,"// 期望职业，用于页面显示
            + "jobstatus integer,"// 期望状态
            + "wantBusinessId integer,"// 现该行业
            + "jobstatusname text,"// 期望状态的值
            + "labelName text,"// 标签
            + "introduction text,"// 简历说明
            + "createTime long,"// 创建时间
            + "jobCityId integer,"// 期望地点
            + "jobCity text,"// 期望地点 的地点
            + "cityId integer,"// 当前地点 Id
            + "city text,"// 当前地点 的地点
            + "provinceId integer,"// 当前省份的id
            + "province text)"; // 当前省份的名字

    // ==================================================================
    // 小马上聘
    // ==================================================================
    /** 企业版的基础信息表，所需要的json串 **/
    public static String parmDetailTabName = "para_detail4";
    /**
     * Generic rows of a name, an integer value and a text description under an _id key.
     */
    public static String parmDetailTab = "create table "
            + parmDetailTabName
            + " (_id integer primary key,"
            + "name text,"
            + "value integer,"
            + "desc text)";


    /** 储存搜索信息的表 **/
    public static String searchInfoTabName = "search";
    /**
     * One saved search per row: info holds the text and cmId the user; timeId is the key, so two
     * saves with the same timeId cannot both be kept.
     */
    public static String searchInfoTab = "create table "
            + searchInfoTabName
            + " (timeId Long primary key,"
            + "cmId long,"
            + "info text)";


}
