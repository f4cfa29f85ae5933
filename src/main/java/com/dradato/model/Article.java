package com.dradato.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One question. Callers use several names for one field; each alias delegates to the first name:
 * title = question id, summary = question HTML, cover = correct option id(s) joined by commas,
 * author = analysis, link = question type, source = knowledge point, status = points, tag = the
 * user's answer ("" = unanswered), content = created time, likeCount = wrong-book flag,
 * commentCount = favourite flag, items = the options.
 */
public class Article implements Serializable {

	private String title = "";
	private String summary = "";
	private String cover = "";
	private String author = "";
	private String link = "";
	private String source = "";
	private int status;
	private String tag = "";
	private String content = "";
	private String likeCount = "";
	private String commentCount = "";
	private List<Option> items = new ArrayList<Option>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return getTitle();
	}

	public void setQuestionId(String id) {
		setTitle(id);
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setSubject(String subject) {
		setSummary(subject);
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCorrectAnswer() {
		return getCover();
	}

	public void setAnswer(String answer) {
		setCover(answer);
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setDescription(String description) {
		setAuthor(description);
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getType() {
		return getLink();
	}

	public void setQtype(String qtype) {
		setLink(qtype);
	}

	public void setQuestionType(String type) {
		setLink(type);
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setKnowledge(String knowledge) {
		setSource(knowledge);
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setIntegral(int integral) {
		setStatus(integral);
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUserAnswer() {
		return getTag();
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getFlag() {
		return getLikeCount();
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Sets both the wrong-book and the favourite flag; "0" once the user removes the question.
	 */
	public void setSelected(String flag) {
		setLikeCount(flag);
		setCommentCount(flag);
	}

	public List<Option> getItems() {
		return items;
	}

	public List<Option> getOptions() {
		return getItems();
	}

	@Override
	public String toString() {
		return "Article [title=" + title + ", summary=" + summary + ", cover=" + cover
				+ ", author=" + author + ", link=" + link + ", source=" + source + ", status="
				+ status + ", tag=" + tag + ", content=" + content + ", likeCount=" + likeCount
				+ ", commentCount=" + commentCount + ", items=" + items.size() + "]";
	}
}
