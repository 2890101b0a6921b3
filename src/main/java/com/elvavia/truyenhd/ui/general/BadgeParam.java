/*
 * Holds fifteen integer counters as public fields that start at zero, each with a getter and a
 * setter; nothing here checks, combines or limits the values, so negatives and any int value are
 * accepted.
 */
package com.elvavia.truyenhd.ui.general;

import androidx.annotation.Keep;

@Keep
public class BadgeParam {
	/**
	 * These thirteen counters share one block; a counter that is never assigned keeps the 0 given
	 * here.
	 */
	public int	mtq1 = 0;
	public int	mtq2 = 0;
	public int	mtq3 = 0;
	public int	give = 0;
	public int	member = 0;
	public int	mask = 0;
	public int	libra = 0;
	public int	influencer = 0;
	public int	author = 0;
	public int	trader = 0;
	public int	police = 0;
	public int	kimthanhbang = 0;
	public int	chienbinh = 0;

	/**
	 * ticket and combo sit apart from the block above but behave the same way: plain ints starting
	 * at 0.
	 */
	public int ticket = 0;
	public int combo = 0;

	/**
	 * Accessors follow alphabetical order of field name rather than declaration order, and each
	 * only reads or writes its own field.
	 */
	public int getAuthor() {
		return author;
	}

	public void setAuthor(int author) {
		this.author = author;
	}

	public int getChienbinh() {
		return chienbinh;
	}

	public void setChienbinh(int chienbinh) {
		this.chienbinh = chienbinh;
	}

	public int getCombo() {
		return combo;
	}

	public void setCombo(int combo) {
		this.combo = combo;
	}

	public int getGive() {
		return give;
	}

	public void setGive(int give) {
		this.give = give;
	}

	public int getInfluencer() {
		return influencer;
	}

	public void setInfluencer(int influencer) {
		this.influencer = influencer;
	}

	public int getKimthanhbang() {
		return kimthanhbang;
	}

	public void setKimthanhbang(int kimthanhbang) {
		this.kimthanhbang = kimthanhbang;
	}

	public int getLibra() {
		return libra;
	}

	public void setLibra(int libra) {
		this.libra = libra;
	}

	public int getMask() {
		return mask;
	}

	public void setMask(int mask) {
		this.mask = mask;
	}

	public int getMember() {
		return member;
	}

	public void setMember(int member) {
		this.member = member;
	}

	public int getMtq1() {
		return mtq1;
	}

	public void setMtq1(int mtq1) {
		this.mtq1 = mtq1;
	}

	public int getMtq2() {
		return mtq2;
	}

	public void setMtq2(int mtq2) {
		this.mtq2 = mtq2;
	}

	public int getMtq3() {
		return mtq3;
	}

	public void setMtq3(int mtq3) {
		this.mtq3 = mtq3;
	}

	public int getPolice() {
		return police;
	}

	public void setPolice(int police) {
		this.police = police;
	}

	public int getTicket() {
		return ticket;
	}

	public void setTicket(int ticket) {
		this.ticket = ticket;
	}

	public int getTrader() {
		return trader;
	}

	public void setTrader(int trader) {
		this.trader = trader;
	}
}
