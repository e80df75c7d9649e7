/*
 * Summary of one exam result: its title, a team id, a number for each question type (radio,
 * judgement, multi), a score for each type, and a count. Values are plain fields with getters and
 * setters; nothing is derived or checked here.
 */
package com.ixdelio.ddsafety.data.entity.tranining;

import java.io.Serializable;

public class CheckResultEntity implements Serializable{

    /**
     * title : 科学新知识看看
     * team_id : 3
     * radio : 2
     * judgement : 6
     * multi : 3
     * radio_score : 0
     * judgement_score : 100.0
     * multi_score : 0
     * count : 40
     */

    private String title;
    /**
     * A String even though the sample gives a bare number, so compare it as text.
     */
    private String team_id;
    private int radio;
    private int judgement;
    private int multi;
    private int radio_score;
    /**
     * The sample gives 100.0 for judgement_score, yet all three scores are ints, so any fractional
     * part cannot be kept.
     */
    private int judgement_score;
    private int multi_score;
    /**
     * Stored on its own, not computed from the per-type numbers: in the sample radio 2, judgement
     * 6 and multi 3 add to 11 while count is 40.
     */
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public int getRadio() {
        return radio;
    }

    public void setRadio(int radio) {
        this.radio = radio;
    }

    public int getJudgement() {
        return judgement;
    }

    public void setJudgement(int judgement) {
        this.judgement = judgement;
    }

    public int getMulti() {
        return multi;
    }

    public void setMulti(int multi) {
        this.multi = multi;
    }

    public int getRadio_score() {
        return radio_score;
    }

    public void setRadio_score(int radio_score) {
        this.radio_score = radio_score;
    }

    public int getJudgement_score() {
        return judgement_score;
    }

    public void setJudgement_score(int judgement_score) {
        this.judgement_score = judgement_score;
    }

    public int getMulti_score() {
        return multi_score;
    }

    public void setMulti_score(int multi_score) {
        this.multi_score = multi_score;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
