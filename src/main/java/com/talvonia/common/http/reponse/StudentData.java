package com.talvonia.common.http.reponse;

import com.talvonia.common.database.entity.UserInfo;

import java.util.List;

/**
 * Answer of login, register, code login and the student list: the account's id and its
 * students, the current one first.
 */
public class StudentData {
    private long userId;
    private List<UserInfo> studentList;

    public long getUserId() {
        return userId;
    }

    public List<UserInfo> getStudentList() {
        return studentList;
    }

    @Override
    public String toString() {
        return "StudentData{" +
                "userId=" + userId +
                ", studentList=" + studentList +
                '}';
    }
}
