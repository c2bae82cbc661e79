package com.lormerex.elingua.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

/**
 * ActiveAndroid model stored as rows of the GameLog table with _id as the row id. It holds a
 * timestamp plus the stage, points, rounds and answer counts of a game. Counters are boxed
 * Integers, so unset ones stay null. ActiveAndroid uses the no-arg constructor when loading rows.
 */
@Table(id = "_id", name = "GameLog")
public class GameLog extends Model {

	/**
	 * Column name for queries; it must match the timestamp field's annotation.
	 */
	public static final String TIMESTAMP = "Timestamp";

	@Column(name = "Timestamp")
	public Date timestamp;
	@Column(name = "Stage")
	public Integer stage;
	@Column(name = "Points")
	public Integer points;
	@Column(name = "Rounds")
	public Integer rounds;
	@Column(name = "GameRightAnswers")
	public Integer gameRightAnswers;
	@Column(name = "GameWrongAnswers")
	public Integer gameWrongAnswers;
	@Column(name = "GameQuickies")
	public Integer gameQuickies;
	/**
	 * The column is named Perfects even though the field is gamePerfects.
	 */
	@Column(name = "Perfects")
	public Integer gamePerfects;

	public GameLog() {
		super();
	}

	public GameLog(Date timestamp, Integer stage, Integer points,
			Integer rounds, Integer gameRightAnswers, Integer gameWrongAnswers,
			Integer gameQuickies, Integer gamePerfects) {
		super();
		this.timestamp = timestamp;
		this.stage = stage;
		this.points = points;
		this.rounds = rounds;
		this.gameRightAnswers = gameRightAnswers;
		this.gameWrongAnswers = gameWrongAnswers;
		this.gameQuickies = gameQuickies;
		this.gamePerfects = gamePerfects;
	}

}
