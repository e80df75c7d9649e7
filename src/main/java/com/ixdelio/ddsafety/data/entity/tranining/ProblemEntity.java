/*
 * A question set that travels between screens as one Serializable object. The outer class, each
 * ProblemBean and each OptionsBean all implement Serializable, as Java serialization requires of
 * every object in the graph. If any one of them lacked it, writing the set would throw
 * NotSerializableException.
 */
package com.ixdelio.ddsafety.data.entity.tranining;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A group of questions.
 */
public class ProblemEntity implements Serializable {

    private List<ProblemBean> problem;

    public List<ProblemBean> getProblem() {
        return problem;
    }

    /**
     * One question with its options, answer and analysis.
     */
    public static class ProblemBean implements Serializable {

        private String id;
        private String question;
        /**
         * Read by callers both as getOptions() and getOption(); the list is accepted under
         * either key.
         */
        @SerializedName(value = "options", alternate = {"option"})
        private List<OptionsBean> options;
        private String answer_id;
        private String analysis;

        public String getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        /**
         * When the object is serialized back to JSON, Gson writes the list under the key options,
         * never under option.
         */
        public List<OptionsBean> getOptions() {
            return options;
        }

        /**
         * Same list as {@link #getOptions()}.
         */
        public List<OptionsBean> getOption() {
            return options;
        }

        public String getAnswer_id() {
            return answer_id;
        }

        public String getAnalysis() {
            return analysis;
        }

        public static class OptionsBean implements Serializable {

            /**
             * The option's id and its display text.
             */
            private String id;
            private String content;

            public String getId() {
                return id;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
