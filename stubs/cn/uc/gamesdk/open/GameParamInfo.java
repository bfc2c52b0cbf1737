// Stand-in for the UC game SDK.
package cn.uc.gamesdk.open;

public class GameParamInfo {

	public void setGameId(int gameId) {
	}

	public void setOrientation(UCOrientation orientation) {
	}
}
