/*
 * Lazily created singleton that saves UserInfo records in ObjectBox and looks them up by latest
 * login time or by id. Each lookup closes its query after reading the result.
 */
package com.talvonia.common.database.dao;

import com.talvonia.common.database.BoxStoreManager;
import com.talvonia.common.database.entity.UserInfo;
import com.talvonia.common.database.entity.UserInfo_;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public class UserDao {

    private static UserDao instance;

    public static synchronized UserDao getInstance() {
        if (instance == null) {
            instance = new UserDao();
        }
        return instance;
    }

    /**
     * put inserts when the id is 0 and otherwise updates the record with that id, returning the
     * id.
     */
    public long insertOrUpdate(UserInfo user) {
        return BoxStoreManager.getInstance().boxFor(UserInfo.class).put(user);
    }

    public UserInfo getLastLoginUserInfo() {
        QueryBuilder<UserInfo> builder = BoxStoreManager.getInstance().boxFor(UserInfo.class).query();
        Query<UserInfo> query = builder
                .orderDesc(UserInfo_.loginTime)
                .build();

        // Sorting by loginTime descending makes findFirst return the user with the latest
        // loginTime, or null when no users are stored.
        UserInfo user = query.findFirst();
        query.close();
        return user;
    }

    public UserInfo getUserInfoById(long id) {
        QueryBuilder<UserInfo> builder = BoxStoreManager.getInstance().boxFor(UserInfo.class).query();
        Query<UserInfo> query = builder.equal(UserInfo_.id, id).build();
        // findUnique returns null when no user has this id.
        UserInfo user = query.findUnique();
        query.close();
        return user;
    }
}
