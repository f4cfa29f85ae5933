/*
 * Carries one rank row as five serializable strings, each "" until set, plus a static counter that
 * belongs to the class rather than to any row.
 */
package com.dradato.model;

import java.io.Serializable;

/**
 * One rank row. Rank is "false" for an unranked user, otherwise an integer as text.
 */
public class LoginInfo implements Serializable {

	/**
	 * Static and public, so every instance and every caller sees and can change the same value,
	 * which starts at 0.
	 */
	public static int count = 0;

	private String userId = "";
	private String avatarUrl = "";
	private String reward = "";
	private String nickname = "";
	/**
	 * Because an unranked row holds "false", Integer.parseInt would throw on it; test for that
	 * text before parsing.
	 */
	private String rank = "";

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}
}
