/*
 * Bundles a list of LanguageBean entries and a list of ExpertBean entries into one object. Both
 * lists are stored by reference and stay null until set.
 */
package com.dalriro.health.app.bean.request;

import java.util.List;

public class LangAndExpertBean {
    private List<LanguageBean> doctorLangVOS;
    private List<ExpertBean> expertVOS;

    public List<LanguageBean> getDoctorLangVOS() {
        return doctorLangVOS;
    }

    public List<ExpertBean> getExpertVOS() {
        return expertVOS;
    }

    public void setDoctorLangVOS(List<LanguageBean> doctorLangVOS) {
        this.doctorLangVOS = doctorLangVOS;
    }

    public void setExpertVOS(List<ExpertBean> expertVOS) {
        this.expertVOS = expertVOS;
    }
}
