/*
 * Response whose res wraps VolunteerDatas, which is a list of Volunteer entries plus a total kept
 * as a string.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

public class MyVolunteers extends InterfaceResponseBase {
    private static final long serialVersionUID = -7524822287547722234L;

    public VolunteerDatas res;

    public static class VolunteerDatas {
        public List<Volunteer> list;
        public String total;
    }

    public static class Volunteer {
        /**
         * One entry may carry several schools, each kept as a plain string.
         */
        public List<String> school;

        public String score;
        public String id;
        public String date;
    }
}
