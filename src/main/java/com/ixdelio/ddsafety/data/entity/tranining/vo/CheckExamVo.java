/*
 * Built by the app to be sent, not read: it has setters but no getters apart from
 * QuestionEntity.getId.
 */
package com.ixdelio.ddsafety.data.entity.tranining.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of the exam submission: the theme (train) id and the answered questions.
 */
public class CheckExamVo {

    private String train_id;
    private List<QuestionEntity> question;

    public CheckExamVo() {
    }

    public void setTrain_id(String train_id) {
        this.train_id = train_id;
    }

    public void setQuestion(List<QuestionEntity> question) {
        this.question = question;
    }

    /**
     * One answered question. answer_id is a single option id for single-choice and judgment
     * questions and a list of option ids for multiple choice.
     */
    public static class QuestionEntity {

        private String id;
        private String type;
        /**
         * An Object, so the same field serializes as a JSON string ("12") for one answer or as an
         * array (["3","5"]) for several.
         */
        private Object answer_id;

        public QuestionEntity() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * A plain setAnswer_id(null) call does not compile, because both overloads match; cast the
         * null to String or to List<String>.
         */
        public void setAnswer_id(String answerId) {
            this.answer_id = answerId;
        }

        /**
         * Stores a copy, so later changes to the caller's list do not change what is sent.
         */
        public void setAnswer_id(List<String> answerIds) {
            this.answer_id = answerIds == null ? null : new ArrayList<>(answerIds);
        }
    }
}
