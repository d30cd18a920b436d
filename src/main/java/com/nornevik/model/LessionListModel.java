/*
 * Lesson row data: a display name and a paid code that the list adapter maps to free, paid or
 * blank labels.
 */
package com.nornevik.model;

public class LessionListModel {
    String lession_name,lession_paid;

    public String getLession_name() {
        return lession_name;
    }

    public void setLession_name(String lession_name) {
        this.lession_name = lession_name;
    }

    public String getLession_paid() {
        return lession_paid;
    }

    public void setLession_paid(String lession_paid) {
        this.lession_paid = lession_paid;
    }
}
