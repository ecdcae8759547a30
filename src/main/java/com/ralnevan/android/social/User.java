/*
 * Holds one social user's profile and converts it to and from org.json objects. The Field enum
 * supplies every JSON key, so parsing and both serializers agree on names. createFromJson builds a
 * User and fills it through setFromJson. toJson and toJsonForUnity read the same twelve fields
 * back out. fieldsToJsonArray turns a chosen set of Field values into a JSON array of key strings.
 * Each of the ten strings starts as "" and both flags start as false.
 */
package com.ralnevan.android.social;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User
{
  private String id = "";
  private String displayName = "";
  private String nickname = "";
  private String aboutMe = "";
  /**
   * Age is kept as text; toJsonForUnity is the only place here that needs it to parse as an
   * integer.
   */
  private String age = "";
  private String birthday = "";
  private String gender = "";
  private boolean hasApp = false;
  private String thumbnailUrl = "";
  private String jobType = "";
  private String bloodType = "";
  private boolean ageRestricted = false;
  
  /**
   * Each constant carries the JSON key for its field, so changing a key changes what setFromJson
   * reads and what both serializers write.
   */
  public static enum Field {
    ID					("id"),
    DISPLAY_NAME		("displayName"),
    NICKNAME			("nickname"),
    ABOUT_ME			("aboutMe"),
    AGE					("age"),
    BIRTHDAY			("birthday"),
    GENDER				("gender"),
    HAS_APP				("hasApp"),
    THUMBNAIL_URL		("thumbnailUrl"),
    JOB_TYPE			("jobType"),
    BLOOD_TYPE			("bloodType"),
    AGE_RESTRICTED      ("ageRestricted");
    
    private String mKey;
   
    private Field(String key) {
      this.mKey = key;
    }
   
    public String getKey() { return mKey; }
  }

  /**
   * Keys come out in the order given, e.g. {NICKNAME, AGE} gives ["nickname","age"]. A null array
   * selects id, displayName, hasApp and thumbnailUrl. An empty array gives an empty JSON array,
   * and a null element throws NullPointerException from getKey.
   */
  public static JSONArray fieldsToJsonArray( Field[] fields ) {
    if(fields == null) {
      fields = new Field[]{Field.ID, Field.DISPLAY_NAME, Field.HAS_APP, Field.THUMBNAIL_URL};
    }
    JSONArray retval = new JSONArray();
    for (Field f : fields) {
      retval.put(f.getKey());
    }
    return retval;
  }
  
  public String getId() {
    return id;
  }
  
  public void setId(String id) {
    this.id = id;
  }
  
  public String getDisplayName() {
    return displayName;
  }
  
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
  
  public String getNickname() {
    return nickname;
  }
  
  public void setNickname(String nickname) {
    this.nickname = nickname;
  }
  
  public String getAboutMe() {
    return aboutMe;
  }
  
  public void setAboutMe(String aboutMe) {
    this.aboutMe = aboutMe;
  }
  
  public String getAge() {
    return age;
  }
  
  public void setAge(String age) {
    this.age = age;
  }
  
  public String getBirthday() {
    return birthday;
  }
  
  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }
  
  public String getGender() {
    return gender;
  }
  
  public void setGender(String gender) {
    this.gender = gender;
  }
  
  public boolean isHasApp() {
    return hasApp;
  }
  
  public void setHasApp(boolean hasApp) {
    this.hasApp = hasApp;
  }
  
  public String getThumbnailUrl() {
    return thumbnailUrl;
  }
  
  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }
  
  public String getJobType() {
    return this.jobType;
  }
  
  public void setJobType(String jobType) {
    this.jobType = jobType;
  }
  
  public String getBloodType() {
    return this.bloodType;
  }
  
  public void setBloodType(String bloodType) {
    this.bloodType = bloodType;
  }

  public boolean isAgeRestricted() {
    return this.ageRestricted;
  }

  public void setAgeRestricted(boolean ageRestricted) {
    this.ageRestricted = ageRestricted;
  }

  public static User createFromJson(JSONObject json) {
    User ret = new User();
    ret.setFromJson(json);
    return ret;
  }

  /**
   * Overwrites all twelve fields, not only those present. optString yields "" for a missing key
   * and optBoolean yields false, so reusing an existing User clears whatever json lacks. optString
   * also turns non-string values into text, e.g. a numeric age 27 becomes "27".
   */
  public void setFromJson(JSONObject json) {
	  setId(json.optString(Field.ID.getKey()));
	  setDisplayName(json.optString(Field.DISPLAY_NAME.getKey()));
	  setNickname(json.optString(Field.NICKNAME.getKey()));
	  setAboutMe(json.optString(Field.ABOUT_ME.getKey()));
	  setAge(json.optString(Field.AGE.getKey()));
	  setBirthday(json.optString(Field.BIRTHDAY.getKey()));
	  setGender(json.optString(Field.GENDER.getKey()));
	  setHasApp(json.optBoolean(Field.HAS_APP.getKey()));
	  setThumbnailUrl(json.optString(Field.THUMBNAIL_URL.getKey()));
	  setJobType(json.optString(Field.JOB_TYPE.getKey()));
	  setBloodType(json.optString(Field.BLOOD_TYPE.getKey()));
	  setAgeRestricted(json.optBoolean(Field.AGE_RESTRICTED.getKey()));
  }
  
  /**
   * Every key is written, with the strings as stored and the two flags as JSON booleans, so
   * setFromJson reads the result back. A JSONException is only printed, so the caller still gets
   * the object, without the keys after the failing put.
   */
  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put(Field.ID.getKey(), getId());
      json.put(Field.DISPLAY_NAME.getKey(), getDisplayName());
      json.put(Field.NICKNAME.getKey(), getNickname());
      json.put(Field.ABOUT_ME.getKey(), getAboutMe());
      json.put(Field.AGE.getKey(), getAge());
      json.put(Field.BIRTHDAY.getKey(), getBirthday());
      json.put(Field.GENDER.getKey(), getGender());
      json.put(Field.HAS_APP.getKey(), isHasApp());
      json.put(Field.THUMBNAIL_URL.getKey(), getThumbnailUrl());
      json.put(Field.JOB_TYPE.getKey(), getJobType());
      json.put(Field.BLOOD_TYPE.getKey(), getBloodType());
      json.put(Field.AGE_RESTRICTED.getKey(), isAgeRestricted());
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }

  /**
   * Same keys as toJson, except age is sent as a number: "27" becomes 27. An empty age is left
   * out; otherwise age must hold a decimal integer string here. Integer.parseInt throws
   * NumberFormatException otherwise, and the JSONException handler does not catch it.
   */
  public JSONObject toJsonForUnity() {
    JSONObject json = new JSONObject();
    try {
      json.put(Field.ID.getKey(), getId());
      json.put(Field.DISPLAY_NAME.getKey(), getDisplayName());
      json.put(Field.NICKNAME.getKey(), getNickname());
      json.put(Field.ABOUT_ME.getKey(), getAboutMe());
      if (getAge().length() > 0) {
        // parseInt does not trim, so " 27" throws as well.
        json.put(Field.AGE.getKey(), Integer.parseInt(getAge()));
      }
      json.put(Field.BIRTHDAY.getKey(), getBirthday());
      json.put(Field.GENDER.getKey(), getGender());
      json.put(Field.HAS_APP.getKey(), isHasApp());
      json.put(Field.THUMBNAIL_URL.getKey(), getThumbnailUrl());
      json.put(Field.JOB_TYPE.getKey(), getJobType());
      json.put(Field.BLOOD_TYPE.getKey(), getBloodType());
      json.put(Field.AGE_RESTRICTED.getKey(), isAgeRestricted());
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    return json;
  }

}
