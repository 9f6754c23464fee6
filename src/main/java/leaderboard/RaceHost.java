package leaderboard;

/**
 * What a Contestant belongs to: the race whose clock its score follows (Race is the one kind).
 */
public interface RaceHost {
}
