/*
 * One FAQ entry pairing a question with its answer. Both are set by the constructor, and the class
 * has getters but no setters.
 */
package com.elvavia.truyenhd.ui.user.qa;

import androidx.annotation.Keep;

@Keep
public class SelriLiaParam {
    public String question;
    public String answer;

    public SelriLiaParam(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
