package com.velsania.yuwan.bean;

import java.io.Serializable;

/**
 * Star profile. Text fields stay null when unknown. height, weight and likecount are boxed, so
 * they are null when unset; birthDate reads 0 when unset. social holds a JSON object of
 * SocialAddress as a string, and reward holds "date text" pairs separated by "|".
 */
public class Star implements Serializable {
    public int id;
    public String name;
    public String chineseName;
    public String englishName;
    public String alias;
    public String avatar;
    public String gender;
    public String description;
    public String agency;
    public String career;
    public String constellation;
    public String country;
    public String nationality;
    public String birthPlace;
    public long birthDate;
    public String birthDateStr;
    public String bloodType;
    public Double height;
    public Double weight;
    public String school;
    public String reward;
    public String social;
    public Integer likecount;
}
