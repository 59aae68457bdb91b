/*
 * One consultation entry: question id and text, its answer and a consult type, all strings set
 * only through the setters with no validation.
 */
package com.meldetra.huinongbao.bean;

/**
 * 咨询答疑。
 */
public class QuestionAnswerInfo {
	private String questionID;
	private String questionContent;
	private String answer;
	/**
	 * An opaque string here; no values are checked or mapped.
	 */
	private String consultType;

	public String getQuestionID() {
		return questionID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getConsultType() {
		return consultType;
	}

	public void setConsultType(String consultType) {
		this.consultType = consultType;
	}
}
