/*
 * Splits one section's material into documents (word) and videos (studio), both made of
 * CoursewaresBean items. The document list sits under the key course and the video list under
 * coursewares. The two nested holders therefore differ only in that key and in WordBean's name.
 */
package com.ixdelio.ddsafety.data.entity.tranining;

import java.util.List;

/**
 * The study material of one section: word holds the courseware documents, studio the videos.
 */
public class ExerciseEntity {

    private WordBean word;
    private StudioBean studio;

    public WordBean getWord() {
        return word;
    }

    public StudioBean getStudio() {
        return studio;
    }

    /**
     * The section name with its courseware documents.
     */
    public static class WordBean {

        private String name;
        private List<CoursewaresBean> course;

        public String getName() {
            return name;
        }

        public List<CoursewaresBean> getCourse() {
            return course;
        }
    }

    /**
     * The section's videos.
     */
    public static class StudioBean {

        /**
         * This list has no default value, so it is null unless the response fills it; check it
         * before iterating.
         */
        private List<CoursewaresBean> coursewares;

        public List<CoursewaresBean> getCoursewares() {
            return coursewares;
        }
    }

    /**
     * One courseware item. word_studio is the URL of the document or video, picture its cover.
     */
    public static class CoursewaresBean {

        private String title;
        private String picture;
        private String word_studio;

        public String getTitle() {
            return title;
        }

        public String getPicture() {
            return picture;
        }

        public String getWord_studio() {
            return word_studio;
        }
    }
}
