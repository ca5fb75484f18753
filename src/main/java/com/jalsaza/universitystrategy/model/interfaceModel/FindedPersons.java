/*
 * Match result envelope. Its info field describes the match outcome at the top level, beside res,
 * which lists the matched users.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

public class FindedPersons extends InterfaceResponseBase {

    /**
     * Fixes the Java serialization version id for this class. Changing it makes earlier serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = -2371674115546692861L;

    public MatchInfo info;

    public List<UserInfoModelNew> res;

    public static class MatchInfo {

        public String match_id;  // ": "2",
        public String degree;    //": "100",
        public String info;  //": "我猜中啦"
    }
}
