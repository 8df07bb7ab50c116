/*
 * Plain data holder pairing a class's full display name with its class and grade identifiers, all
 * as strings. Fields start null, and each setter stores its argument as given, with no checks.
 */
package com.obnovik.andytools.entity;

public class GradeClassEntity {
    private String fullClassName;
    private String schoolClassID;
    private String schoolGradeID;

    public String getSchoolGradeID() {
        return schoolGradeID;
    }

    public void setSchoolGradeID(String schoolGradeID) {
        this.schoolGradeID = schoolGradeID;
    }

    public String getFullClassName() {
        return fullClassName;
    }

    public void setFullClassName(String fullClassName) {
        this.fullClassName = fullClassName;
    }

    public String getSchoolClassID() {
        return schoolClassID;
    }

    public void setSchoolClassID(String schoolClassID) {
        this.schoolClassID = schoolClassID;
    }
}
