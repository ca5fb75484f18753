/*
 * Match result envelope in which res wraps both the match info and the matched user list. In
 * FindedPersons, by contrast, info sits beside res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

public class FindedPersonsByXingZuo extends InterfaceResponseBase {

    private static final long serialVersionUID = 4045550994552954650L;

    public ResBean res;

    public static class ResBean {
        public MatchInfo info;
        public List<UserInfoModelNew> user;
    }

    /**
     * Has the same fields as FindedPersons.MatchInfo but is a separate type, so values of one
     * cannot be assigned to the other.
     */
    public static class MatchInfo {
        public String match_id;  // ": "2",
        public String degree;    //": "100",
        public String info;  //": "我猜中啦"
    }
}
