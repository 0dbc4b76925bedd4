/*
 * Works as one mutable carrier for every server command: a caller creates a pack, sets cmd and
 * whichever public fields that command uses, and hands it on to be encoded. A field the caller
 * leaves alone keeps Java's default, 0 for numbers and null for strings, so a 0 id cannot be told
 * apart from an unset one. The class has no methods and no checks, and an instance is not tied to
 * any one command.
 */
package com.calmedor.zhipai.bean;

/**
 * One request to the server: cmd names the command, the other fields carry its parameters as the
 * callers set them. ApiRequest and PostRequest turn a pack into a URL or a JSON body.
 */
public class RequestPack {
	/**
	 * type is a string separate from cmd; both start null until set.
	 */
	public String cmd;
	public String type;

	// ids
	public long cmId;
	/**
	 * Most ids are longs, but accountType, businessId and functionId are ints.
	 */
	public long accountId;
	public int accountType;
	public long applyId;
	public long companyId;
	public long educationId;
	public long positionId;
	public long projectExpId;
	public long projectId;
	public long resumeExtId;
	public long resumeId;
	public long scanId;
	public long workId;
	public int businessId;
	public int functionId;

	// paging
	public int pageNumber;
	public int pageSize;

	// account
	public String loginName;
	public String password;
	public String passwordConfirm;
	public String smsCode;
	public String mobile;

	// location
	public int city;
	public String cityName;
	public int province;
	public String provinceName;
	public int areaId;
	public String area;

	// personal data and resume
	public String nickName;
	public String trueName;
	public String realName;
	public String cmName;
	public int sex;
	public int age;
	public String hight;
	/**
	 * birthday is a long here, whereas ResumeBean keeps it as a String, so copying between the two
	 * needs a conversion.
	 */
	public long birthday;
	public String eduBackground;
	public String cmEducation;
	public String school;
	public String major;
	public String curCompany;
	public String curJob;
	public String jobTime;
	public String workYear;
	public String email;
	public String mobilePhone;
	public int isweibo;
	public int isqq;
	public int iswechat;
	public String businessName;
	public String functionName;
	public String functionsName;
	public long updateTime;
	public String portraitFilePath;
	public String backgroundFilePath;
	public String achievement;
	public String introduction;
	public int isOpen;
	/**
	 * authority and integrityRate are longs here but ints in ResumeBean, so a value narrowed back
	 * to int loses any bits past the int range.
	 */
	public long authority;
	public long integrityRate;

	// education, work and project experience
	public String schoolName;
	public int recruitment;
	public long startTime;
	public long endTime;
	public String companyName;
	public String businessType;
	public String companySize;
	public String jobDuty;
	public String jobFeats;
	public String projectName;
	public String duty;
	public String responsibility;
	public String performance;
	public String projectDes;

	// job intent
	public int wantBusinessId;
	public String wantBusiness;
	public String wantoccupation;
	public long wantpost;
	public int jobCityId;
	public String jobCity;
	public int jobstatus;
	public String jobstatusname;
	public String labelName;

	// positions
	public String positionName;
	public int workType;
	public int salaryId;
	public int educationType;
	public int workYearType;
	public int isPost;
	public String workCity;
	public String companyLogoUrl;

	// wallet
	public int jobyuanType;
	public int freeId;
	public int channelId;
	public String channelName;
	public String batch;
	public int free;
	public int consumeRuleType;
	public int givenId;
}
