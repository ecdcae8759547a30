/*
 * Unchecked exception type with only the implicit no-argument constructor, so it carries no
 * message or cause.
 */
package com.obtarel.googleplay.services.game.helper;

/**
 * 
 * ゲームクライアントが接続されていないときに呼び出した場合に発生する例外です。
 *
 */
public class GamesClientNotConnectedException extends RuntimeException {
	private static final long serialVersionUID = 1L;
}
