/*
 * Maps subject numbers 1 to 14 to an exam code, a level code and a display name. All three
 * switches use the same numbering, so a subject added to one must be added to the others. Any
 * number outside 1..14 yields an empty string from each method.
 */
package com.dradato.ui;

public class SubjectCodes {
    /**
     * examCode(4) returns "412". The codes jump from 403 to 412 and from 416 to 420, so they
     * cannot be computed from the subject number.
     */
    public static String examCode(int subjectCode){
        String code = "";
        switch (subjectCode) {
            case 1:
                code = "401";
                break;
            case 2:
                code = "402";
                break;
            case 3:
                code = "403";
                break;
            case 4:
                code = "412";
                break;
            case 5:
                code = "413";
                break;
            case 6:
                code = "414";
                break;
            case 7:
                code = "415";
                break;
            case 8:
                code = "416";
                break;
            case 9:
                code = "420";
                break;
            case 10:
                code = "421";
                break;
            case 11:
                code = "422";
                break;
            case 12:
                code = "423";
                break;
            case 13:
                code = "424";
                break;
            case 14:
                code = "425";
                break;
        }
        return code;
    }

    /**
     * Groups subjects: 1-3 give "301", 4-5 give "302", 6-8 give "303" and 9-14 give "305". For
     * example, levelCode(7) returns "303".
     */
    public static String levelCode(int subjectCode){
        String code = "";
        switch (subjectCode) {
            case 1:
            case 2:
            case 3:
                code = "301";
                break;
            case 4:
            case 5:
                code = "302";
                break;
            case 6:
            case 7:
            case 8:
                code = "303";
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                code = "305";
                break;
        }
        return code;
    }

    /**
     * The names are fixed Chinese literals returned as they are; unknown numbers give an empty
     * string, so callers should check for it before display.
     */
    public static String subjectName(int subjectCode){
        String name = "";
        switch (subjectCode) {
            case 1:
                name = "会计基础";
                break;
            case 2:
                name = "财经法规";
                break;
            case 3:
                name = "会计电算化";
                break;
            case 4:
                name = "初级会计实务";
                break;
            case 5:
                name = "经济法基础";
                break;
            case 6:
                name = "中级经济法";
                break;
            case 7:
                name = "中级会计实务";
                break;
            case 8:
                name = "中级财务管理";
                break;
            case 9:
                name = "会计";
                break;
            case 10:
                name = "审计";
                break;
            case 11:
                name = "税法";
                break;
            case 12:
                name = "经济法";
                break;
            case 13:
                name = "财务成本管理";
                break;
            case 14:
                name = "战略与风险管理";
                break;
        }
        return name;
    }

}
