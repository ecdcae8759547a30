/*
 * Runs a shop screen for paid consumable items. It builds a return button and one button per item,
 * and each button's dimming shows whether any of that item remains. update() polls the buttons and
 * the message dialog every frame. Tapping an empty button starts a purchase through the main
 * activity, and the screen then waits until the asynchronous flow ends before crediting the item.
 * Tapping a stocked button checks whether the item can be used right now, then opens a
 * confirmation dialog whose "yes" spends one unit and applies its effect. The public flags
 * mIsClose and mIsItemUseAction report the outcome to whoever holds this screen.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Dialog.NormalMessageDialog;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Item.billingItem;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

/**
 * 課金アイテム購入画面クラス
 *
 */
public class billingShop {

	/** 背景画像Ｘ座標 */
	private static final float BG_IMAGE_X = 0f;
	/** 背景画像Ｙ座標 */
	private static final float BG_IMAGE_Y = 0f;
	/** 背景画像列数 */
	private static final float BG_TEX_U = 0 * (1f / 8f);
	/** 背景画像行数 */
	private static final float BG_TEX_V = 0 * (1f / 8f);
	/** 背景画像列幅 */
	private static final float BG_TEX_W = 5 * (1f / 8f);
	/** 背景画像行幅 */
	private static final float BG_TEX_H = 7.5f * (1f / 8f);

	/** 背景ファイル幅 */
	private static final float BG_FILE_W = 512f;
	/** 背景ファイル高さ */
	private static final float BG_FILE_H = 512f;
	/** 背景画像幅 */
	private static final float BG_IMAGE_W = 320f;
	/** 背景画像高さ */
	private static final float BG_IMAGE_H = 480f;

	/** 背景表示Ｘ座標 */
	private static final float BG_POS_X = 0f;
	/** 背景表示Ｙ座標 */
	private static final float BG_POS_Y = 0f;

	/** アイテムアイコンファイル幅 */
	private static final float OBJ_ICON_FILE_W = 256f;
	/** アイテムアイコンファイル高さ */
	private static final float OBJ_ICON_FILE_H = 256f;

	/** アイテムアイコン座標 */
	private static final float[][] sSprites = {
			{5 * (1f / 8f), 0 * (1f / 8f)}, {6.5f * (1f / 8f), 0 * (1f / 8f)},
			{5 * (1f / 8f), 3 * (1f / 8f)}, {6.5f * (1f / 8f), 3 * (1f / 8f)}};

	/** 広告Ｘ座標 */
	private static final float ADDES_TEX_U = 2.25f * (1f / 8f);
	/** 広告Ｙ座標 */
	private static final float ADDES_TEX_V = 5.0f * (1f / 8f);
	/** 広告の横幅 */
	private static final float ADDES_TEX_W = 4.75f * (1f / 8f);
	/** 広告の縦幅 */
	private static final float ADDES_TEX_H = 0.75f * (1f / 8f);
	/** 広告画像横幅 */
	private static final float ADDES_IAMGE_W = 304f;
	/** 広告画像の縦幅 */
	private static final float ADDES_IAMGE_H = 48f;
	/** 広告画像表示Ｘ座標 */
	private static final float ADDES_IMAGE_X = 144f;
	/** 広告画像表示Ｙ座標 */
	private static final float ADDES_IMAGE_Y = 320f;

	/** もどるボタンＸ座標 */
	private static final float RESUME_TEX_U = 0f;
	/** もどるボタンＹ座標 */
	private static final float RESUME_TEX_V = 0f;
	/** もどるボタンの横幅 */
	private static final float RESUME_TEX_W = 56f / 256f;
	/** もどるボタンの縦幅 */
	private static final float RESUME_TEX_H = 40f / 256f;
	/** もどるボタン画像幅 */
	private static final float RESUME_IMAGE_W = 56f;
	/** もどるボタン画像高さ */
	private static final float RESUME_IMAGE_H = 40f;
	/** もどるボタン画像表示Ｘ座標 */
	private static final float RESUME_IMAGE_X = 0f;
	/** もどるボタン画像表示Ｙ座標 */
	private static final float RESUME_IMAGE_Y = 0f;
	/** もどるボタン表示Ｘ座標 */
	private static final float RESUME_POS_X = 262f;
	/** もどるボタン表示Ｙ座標 */
	private static final float RESUME_POS_Y = 42f - 8f;

	/** 実装有効アイテム */
	private static final Global.Products[] BILLING_ITEMS = {
		Global.Products.CHARGE_THE_MACHO_BITONGUE, Global.Products.CHARGE_LARGO, Global.Products.CHARGE_RISARISA, Global.Products.CHARGE_MEGA_FLASH_BULD
	};
	/** 各アイテム追加実数 */
	public static final int[] BILLING_ITEM_CHARGE_NUMBER = {8, 3, 2, 5};
	/** 表示アイテム実数 */
	private static final int ITEM_MAX = BILLING_ITEMS.length;
	/** ボタンリスト */
	private ArrayList<MyButton> mBillingItems = null;
	/** 描画フラグ */
	public boolean mIsDraw = true;
	/** 選択されたアイテム番号 */
	public int mSelectBillingItemIndex = -1;
	/** 閉じるフラグ */
	public boolean mIsClose = false;
	/** アイテムアクションフラグ（アイテムを使用したか？） */
	public boolean mIsItemUseAction = false;
	/** アイテム残数の表示 */
	public static DinamicText[] mItemNumber;
	/** ボタン減光率（無効） */
	public static final float DISABLED_ALPHA = 0.5f;
	/** ボタン減光率（有効） */
	public static final float ENABLED_ALPHA = DISABLED_ALPHA * 2;
	/** 課金フロー開始フラグ */
	private boolean mIsBuyAction = false;
	/** 単位の文字列 */
	private String mPieceName;
	/** ナビゲーションサポートの有無 */
	private boolean mIsNaviSupport;
	/** 課金完了フラグ */
	private boolean mIsBillingComplete = false;

	/**
	 * 戻るボタン実体。
	 */
	public MyButton mReturnBtn;

	/**
	 * アイテム残数表示テキストの生成。
	 */
	public static void createDinamicText() {
		// Four count texts are created, one per item slot, with constructor arguments 356 to 359.
		// The array is static, so release() nulls it and every new screen recreates it.
		mItemNumber = new DinamicText[4];
		for (int i = 0; i < 4; i++) {
			mItemNumber[i] = new DinamicText(356 + (i));
			mItemNumber[i].setAutoSize(DinamicText.DinamicTextAutoSize.RIGHT);

			mItemNumber[i].setText(" ");
		}
	}

	/**
	 * コンストラクタ
	 */
	public billingShop() {
		Global.Log("DataData", "DB読み込みしてみる");
		// The texts must exist before draw() runs, because draw() indexes mItemNumber by button
		// position.
		createDinamicText();
		mPieceName = Global.mainActivity.getResources().getString(R.string.piece);
		mIsNaviSupport = false;

		// Stored item data is loaded only on the first use. Later screens reuse the list already
		// in memory.
		if (billingItem.getPosiBillingItems() == null) {
			billingItem.loadDB_UserBillingItems();
		}

		if (Global.mIsEnableAdvertising) {
			// Scales a y position on the 480-unit layout to the device height. For example, a
			// device height of 960 gives 390 * 2 = 780. release() moves the ad back using 440
			// instead.
			int defaultPos = (int) (390f * (Global.mainActivity.getDeviceHeight() / BG_IMAGE_H));

			Global.Log("DataData", "広告高さ：" + Global.mAdMobSizeH);
			MainActivity.setAdPos(defaultPos);
		}

		createReturnBtn();
		createBillingItemBtns();
	}

	/**
	 * アイテムボタンの生産
	 */
	public void createBillingItemBtns() {
		mBillingItems = new ArrayList<MyButton>();

		for (int i = 0; i < ITEM_MAX; i++) {
			// Lays the buttons out in a two-column grid: i=0 at (17,130), 1 at (159,130), 2 at
			// (17,234) and 3 at (159,234).
			float bx = (i % 2 * 142f) + 17f;
			float by = (i / 2 * 104f) + 130f;
			MyButton b = new MyButton(bx, by,
					144f, 104f,
					//texture index.
					152,
					new float[]{0f, 0f, 0f}, new float[]{0f, 0f, 0f},
					//on image dimensions.(W,H)
					144f / OBJ_ICON_FILE_W, 104f / OBJ_ICON_FILE_H,
					//RGBA
					ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, DISABLED_ALPHA);

			b.setIsDraw(true);
			b.setValue(0);
			// Items are numbered from 1, so button i maps to item i+1.
			billingItem bi = billingItem.getPosiBillingItem(i + 1);

			if (bi != null) {
				// The value shown is the item's current remaining count. The alpha set below is
				// the button's real state: update() compares it with DISABLED_ALPHA to choose
				// between buying and using.
				b.setValue(bi.getTmpNumber());
			}

			if (b.getValue() > 0) {
				b.setAlpha(ENABLED_ALPHA);
			} else {
				b.setAlpha(DISABLED_ALPHA);
			}

			mBillingItems.add(b);
		}
	}

	/**
	 * アイテムボタンの更新。
	 * 残数を反映させる。
	 */
	public void updateBillingItemBtns() {
		// Does the same as creating the buttons but reuses them. The value is reset to 0 first, so
		// a slot with no stored item shows as empty and dimmed.
		if (mBillingItems != null) {
			int max = mBillingItems.size();
			for (int i = 0; i < max; i++) {
				MyButton b = mBillingItems.get(i);

				b.setValue(0);
				billingItem bi = billingItem.getPosiBillingItem(i + 1);

				if (bi != null) {
					b.setValue(bi.getTmpNumber());
				}

				if (b.getValue() > 0) {
					b.setAlpha(ENABLED_ALPHA);
				} else {
					b.setAlpha(DISABLED_ALPHA);
				}
			}
		}
	}

	/**
	 * 戻るボタンの生成
	 */
	public void createReturnBtn() {
		// Width and height convert the texture fractions back to 56x40 screen units.
		mReturnBtn = new MyButton(RESUME_POS_X, RESUME_POS_Y, RESUME_TEX_W * 256, RESUME_TEX_H * 256,
				//texture index.
				149,
				new float[]{0f, 0f, 0f}, new float[]{RESUME_TEX_H, 0f, 0f},
				//on image dimensions.(W,H)
				RESUME_TEX_W, RESUME_TEX_H,
				//RGBA
				ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA);

		mReturnBtn.setIsDraw(true);
		mReturnBtn.setIsSwing(true);
		mReturnBtn.setEffectiveWait(180);
		mReturnBtn.setEffectiveTimer(0);
	}

	/**
	 * 更新。
	 */
	public void update() {

		// While the dialog is open, only its answer is handled. 1 is yes, 2 is no, and any other
		// value (such as no answer yet) does nothing this frame.
		if (NormalMessageDialog.isOpen()) {
			switch(NormalMessageDialog.getInput()) {
				case 1: // はい
					MySE.play(R.raw.se_00);
					// Use path: spends one unit first, then applies the effect chosen by item
					// type. The screen closes even when the item record is missing.
					if (mIsItemUseAction) {
						billingItem bi = billingItem.getPosiBillingItem(mSelectBillingItemIndex + 1);
						if (bi != null) {
							bi.addTmpNumber(-1);
							switch(bi.getItemType()) {
								case 1:
									Global.Log("DataData", "マチョビタン発動");
									PlayerManager.getManager().refreshHp();
									MySE.play(R.raw.se_64);
									break;
								case 2:
									Global.Log("DataData", "ラルゴ発動");
									GameSystem.setIsWaveSpaceTime(true);
									MySE.play(R.raw.se_65);
									break;
								case 3:
									Global.Log("DataData", "リサリサ発動");
									PlayerManager.getManager().reviveUnits(1);
									MySE.play(R.raw.se_66);
									break;
								case 4:
									Global.Log("DataData", "メガフラッシュ発動");
									PlayerManager.amongScreens_enemyDestroy();
									MySE.play(R.raw.se_67);
									break;
								default:
									break;
							}
						}
						mIsClose = true;
					} else {
						// With navigation support, a "yes" on the purchase-success dialog clears
						// mIsBillingComplete and marks the same button as pressed. The use flow
						// then starts on the next frame's checkAction. Any other "yes" closes the
						// screen, and the break skips the reset below.
						if (mIsNaviSupport) {
							if (!mIsBillingComplete) {
								mIsClose = true;
								mIsItemUseAction = true;
								break;
							} else {
								mIsBillingComplete = false;
								selectButtonAction(mSelectBillingItemIndex);
							}
						}
						mIsItemUseAction = false;
					}
					break;
				// With navigation support, "no" still closes the screen and leaves
				// mIsItemUseAction set to true.
				case 2: // いいえ
					MySE.play(R.raw.se_01);
					mIsItemUseAction = false;
					if (mIsNaviSupport) {
						mIsClose = true;
						mIsItemUseAction = true;
					}
					break;
				default:
					break;
			}
		} else {
			// 課金処理
			if (mIsBuyAction) {
				// Waits frame by frame until the billing helper is idle and the activity reports
				// the buy flow ended. Buttons are neither updated nor touched meanwhile.
				if (!Global.mainActivity.mHelper.ismAsyncInProgress()) {
					if (MainActivity.getmBuyFlowEnd()) {
						Global.Log("InAppBilling", "買い物フローの終了");
						mIsBuyAction = false;
						// A bought item number of 0 or more counts as success.
						if (MainActivity.getmBuyItemNum() >= 0) {
							// 成功
							Global.Log("InAppBilling", "アイテム課金成功");
							mIsBillingComplete = true;
							// Example: index 1 credits 3 units, adding to both the total and the
							// remaining count of item 2. When no record exists yet, a new one is
							// created with that count.
							int number = BILLING_ITEM_CHARGE_NUMBER[mSelectBillingItemIndex];
							int selectIndex = mSelectBillingItemIndex + 1;
							billingItem b = billingItem.getPosiBillingItem(selectIndex);
							if (b != null) {
								b.addNumber(number);
								b.addTmpNumber(number);
								b.saveBillingItem();
							} else {
								billingItem newBillingItem = new billingItem(selectIndex, number);
								billingItem.addPosiBillingItem(newBillingItem);
							}
							updateBillingItemBtns();

							Global.saveAdvertising(false);
							Handler handler = DialogUtil.getHandler(3);
							handler.sendMessage(DialogUtil.createMessage(44, null));
						} else {
							// 失敗
							Global.Log("InAppBilling", "アイテム課金失敗");
							Handler handler = DialogUtil.getHandler(3);
							handler.sendMessage(DialogUtil.createMessage(45, null));
							updateBillingItemBtns();
						}
					}
				}
			} else {
				//戻るボタン
				if (mReturnBtn != null) {
					mReturnBtn.update();
					if (mReturnBtn.checkAction()) {
						mIsClose = true;
						MySE.play(R.raw.se_00);
					}
				}

				//アイテムボタン
				if (mBillingItems != null) {
					int index = 0;

					for (MyButton b: mBillingItems) {
						b.update();

						if (b.checkAction()) {
							mSelectBillingItemIndex = index;
							mIsItemUseAction = false;
							// An exact float comparison works because alpha is only ever set from
							// the two constants.
							if (b.getAlpha() == DISABLED_ALPHA) {
								// アイテムが無いので購入フローを開始
								mIsBuyAction = true;

								Global.Log("DataData", "課金開始：" + BILLING_ITEMS[index].Sku());
								Global.mainActivity.buyRareStone(BILLING_ITEMS[index]);
							} else {
								// アイテムが有るのでダイアログを表示
								boolean isOut = false;
								int itemIndex = mSelectBillingItemIndex + 1;
								// Each case uses the 1-based item number to decide whether the
								// item would have any effect right now.
								switch (itemIndex) {
									case 4: // メガフラッシュ：ボス戦または敵がいない場合は使用不可
										Enemy[] eList = PlayerManager.getEnemyList();
										isOut = false;
										// Only the first enemy in the list is checked for being a
										// boss. An empty or null list also blocks the item.
										if (eList != null && eList.length > 0) {
											Enemy e = eList[0];
											EnemySystem es = e.getSystem();
											if (es.isBoss()) {
												isOut = true;
											}
										} else {
											isOut = true;
										}
										break;
									case 1: // マチョビタン：HPが減っている生存者がいない場合は使用不可
									case 3: // リサリサ：戦闘不能者がいない場合は使用不可
										PlayerManager pMng = PlayerManager.getManager();
										Player[] ps = pMng.getMember();
										isOut = true;
										// Item 3 is allowed if any member is dead. Item 1 is
										// allowed if any living member is below max HP.
										for (int i = 0; i < ps.length; i++) {
											Player.PlayerStatus status = ps[i].getStatus();
											if (itemIndex == 3) {
												if (!status.isLive) {
													isOut = false;
													break;
												}
											} else if (itemIndex == 1) {
												if (status.isLive && status.hp != status.maxHp) {
													isOut = false;
													break;
												}
											}
										}
										break;
									case 2: // ラルゴ：既に発動中の場合は使用不可
										if (GameSystem.getIsWaveSpaceTime()) {
											isOut = true;
										}
										break;
									default:
										break;
								}

								// A blocked item plays a sound and returns at once, so the
								// remaining buttons skip update() for this frame.
								if (isOut) {
									MySE.play(R.raw.se_68);
									return;
								}
								Handler handler = DialogUtil.getHandler(3);
								// The dialog message id is 46 plus the index, so 46 to 49 for the
								// four items.
								handler.sendMessage(DialogUtil.createMessage(mSelectBillingItemIndex + 46, null));
								mIsItemUseAction = true;
							}
							// Plays for both outcomes: starting a purchase and opening the use
							// dialog.
							MySE.play(R.raw.se_00);
						}

						index++;
					}
				}
			}
		}
	}

	/**
	 * 描画。
	 * @param gl GLコンテキスト
	 * @param textures テクスチャ管理
	 */
	public void draw(GL10 gl, int[] textures) {

		// ブレンド有効
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending lets the 0.8-alpha background and dimmed buttons show through.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// 背景画像描画
		GraphicUtil.drawTexture(
			gl, BG_POS_X, BG_POS_Y, BG_IMAGE_W, BG_IMAGE_H,
			textures[147],
			BG_IMAGE_X / BG_FILE_W, BG_IMAGE_Y / BG_FILE_H, BG_TEX_W, BG_TEX_H,
			ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, 0.8f);

		if (mReturnBtn != null) {
			mReturnBtn.draw(gl, textures);
		}
		// タイトル描画
		GraphicUtil.drawTexture(
			gl, 97f, 76f, 128f, RESUME_IMAGE_H,
			textures[152],
			0f, 105f / 256f, 128f / 256f, RESUME_IMAGE_H / 256f,
			ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA);

		// アイテムボタン描画
		if (mBillingItems != null) {
			int index = 0;

			for (MyButton b: mBillingItems) {
				// ボタン本体
				b.draw(gl, textures);

				float alpha = b.getAlpha();
				int value = b.getValue();
				// ボタン名描画準備
				final float ICON_SIZE = 16f * 3;
				final float TITLE_SIZE_W = 120f;
				final float TITLE_SIZE_H = 24f;
				final float OFFSET = 8f * 3 / 2;
				final float TEX_W = TITLE_SIZE_W / 256f;
				final float TEX_H = TITLE_SIZE_H / 256f;
				float bx = b.getDrawX();
				float by = b.getDrawY();
				// Title rows are 24/256 = 0.09375 tall and stacked upward from V = 0.28125. Index
				// 0 reads at 0.28125, 1 at 0.1875, and 3 at 0.
				GraphicUtil.drawTexture(
					gl, bx + OFFSET, by, TITLE_SIZE_W, TITLE_SIZE_H,
					textures[151],
					0f, 0.28125f - index * TEX_H,
					TEX_W, TEX_H,
					ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, alpha);
				// ボタンアイコン描画
				{
					final float DX = ICON_SIZE;
					final float DY = DX / 2f;

					// Icons are taken in reverse order. Index 0 uses imgIndex 3 (column 1, row 1),
					// giving U = 0.625 + 48/256 = 0.8125 and V = 48/256.
					int imgIndex = ITEM_MAX - 1 - index;
					GraphicUtil.drawTexture(
						gl, bx + DX, by + DY, DX, DX,
						textures[151],
						5f*(1f/8f) + (imgIndex % 2) * (ICON_SIZE / 256f), 0f + (imgIndex / 2) * (ICON_SIZE / 256f),
						ICON_SIZE / 256f, ICON_SIZE / 256f,
						ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, alpha);
				}
				// ボタン残数描画
				if (index < 4) {
					// The count reads like "3/8 " plus the unit name. It moves 35 units left when
					// the unit name is longer than one character.
					mItemNumber[index].draw(gl,
							bx + 64f - (mPieceName.length() > 1? 35: 0), by + 76f,
							value + "/" + BILLING_ITEM_CHARGE_NUMBER[index] + " " + mPieceName,
							24, -1, Paint.Style.FILL);
				}

				index++;
			}
		}

		// 広告用矩形を描画
		if (Global.mIsEnableAdvertising) {
			GraphicUtil.drawTexture(
				gl, 9f, 340f, ADDES_IAMGE_W, ADDES_IAMGE_H,
				textures[148],
				ADDES_TEX_U, ADDES_TEX_V, ADDES_TEX_W, ADDES_TEX_H,
				ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA, ENABLED_ALPHA);
		}

		// ブレンド無効
		gl.glDisable(GL10.GL_BLEND);
	}

	/**
	 * 解放
	 */
	public void release() {
		// Clears each button before dropping the list. The static count texts are nulled so the
		// next screen builds fresh ones.
		if (mReturnBtn != null) {
			mReturnBtn.clear();
			mReturnBtn = null;
		}

		if (mBillingItems != null) {
			for (MyButton b: mBillingItems) {
				b.clear();
			}
			mBillingItems.clear();
			mBillingItems = null;
		}

		if (mItemNumber != null) {
			for (int i = 0; i < 4; i++) {
				mItemNumber[i] = null;
			}

			mItemNumber = null;
		}

		if (Global.mIsEnableAdvertising) {
			// Puts the ad back at 440 on the 480-unit layout, versus the 390 used while the shop
			// is open.
			int defaultPos = (int) (440f * (Global.mainActivity.getDeviceHeight() / BG_IMAGE_H));

			Global.Log("DataData", "広告高さ：" + Global.mAdMobSizeH);
			MainActivity.setAdPos(defaultPos);
		}
	}

	/**
	 * タッチ操作
	 * @param event イベント
	 * @param x X座標
	 * @param y Y座標
	 */
	public void touched(MotionEvent event, float x, float y) {
		// Touches are ignored during a purchase and while a dialog is open, matching the skips in
		// update().
		if (!mIsBuyAction) {
			if (!NormalMessageDialog.isOpen()) {

				if (mReturnBtn != null) {
					mReturnBtn.touched(event, x, y);
				}

				if (mBillingItems != null) {
					for (MyButton b: mBillingItems) {
						b.touched(event, x, y);
					}
				}

				// その他タッチ操作
				switch(event.getAction() & MotionEvent.ACTION_MASK) {
					case MotionEvent.ACTION_DOWN:
						// 開発モード時、左上タッチで全アイテムを補充
						if ((Global.OTA == Global.AppMode.DEV) ||
							(Global.APP_MODE == Global.AppMode.DEV)) {
							// In development mode, a touch inside the top-left 100x30 area adds 5
							// to each existing item and saves it. Slots with no stored item stay
							// as they are.
							if (x <= 100 && y <= 30) {
								for(int i=0;i<4;i++){
									billingItem bi = billingItem.getPosiBillingItem(i+1);

									if(bi!=null){
										bi.addTmpNumber(5);
										bi.updateNumber();
										bi.saveBillingItem();
									}
								}
								updateBillingItemBtns();
								Global.saveAdvertising(false);
							}
						}

						break;
				}
			}
		}
	}

	/**
	 * ボタンアクション
	 * @param index 番号
	 */
	public void selectButtonAction(int index) {
		if (mBillingItems != null) {
			// Out-of-range indexes, including the initial -1, are ignored.
			if (mBillingItems.size() > index && index >= 0) {
				mBillingItems.get(index).setIsAction(true);
			}
		}
	}

	/**
	 * ナビゲーションサポートの有無
	 * @param flag ナビゲーションサポートの有無（true：有効, false：無効）
	 */
	public void setIsNaviSupport(boolean flag) {
		// Read by update() to decide how dialog answers close the screen.
		mIsNaviSupport = flag;
	}
}
