/*
 * Exam paper split by question type into three lists of ProblemEntity.ProblemBean: radio, multi
 * and judgment. Each list is returned as stored and is null until set, so callers must handle a
 * missing type.
 */
package com.ixdelio.ddsafety.data.entity.tranining;

import java.io.Serializable;
import java.util.List;

/**
 * description:  试卷的model(单选题，多选题，判断题)
 */

public class CheckListEntity implements Serializable {

    private List<ProblemEntity.ProblemBean> radio;
    private List<ProblemEntity.ProblemBean> multi;
    /**
     * Spelled judgment here, while CheckResultEntity uses judgement; the two names are distinct
     * and cannot be swapped.
     */
    private List<ProblemEntity.ProblemBean> judgment;

    public List<ProblemEntity.ProblemBean> getRadio() {
        return radio;
    }

    public void setRadio(List<ProblemEntity.ProblemBean> radio) {
        this.radio = radio;
    }

    public List<ProblemEntity.ProblemBean> getMulti() {
        return multi;
    }

    public void setMulti(List<ProblemEntity.ProblemBean> multi) {
        this.multi = multi;
    }

    public List<ProblemEntity.ProblemBean> getJudgment() {
        return judgment;
    }

    public void setJudgment(List<ProblemEntity.ProblemBean> judgment) {
        this.judgment = judgment;
    }

}
