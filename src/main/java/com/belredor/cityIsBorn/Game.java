/*
 * Runs a 25-question multiple-choice quiz as an Android activity, in which correct answers earn
 * money that buys city buildings, and each purchase changes the game background. onCreate wires
 * the views and click listeners and loads question 1. An answer click scores the answer, advances
 * player_question and calls wait_player, which after a delay either loads the next question
 * through set_inteface or finishes through endGame. set_inteface first calls canBuy, which opens
 * the shop when some unbought building is affordable; a purchase then hides the quiz until the
 * next button is pressed. The listeners and helpers share the fields player_question, player_wins,
 * money, right_answer and imageHaveBuyed, while the question texts come from a language-specific
 * XML asset that is parsed again on every lookup.
 */
package com.belredor.cityIsBorn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Holds all game state in plain fields, and onCreate always starts at question 1 with zero money
 * and nothing bought, without reading savedInstanceState.
 */
public class Game extends Activity
{
	/**
	 * Eight backgrounds, one more than there are buildings, because each buy listener picks its
	 * index by hand rather than by button position. Index 4 is the shared background shown once
	 * both the fourth and the sixth building are bought.
	 */
	private int[] BackImages = { R.drawable.back3, R.drawable.back1, R.drawable.back4, R.drawable.back4or, R.drawable.back6, R.drawable.back2, R.drawable.back5, R.drawable.back7 };
	/**
	 * One help string per question, read as HelpMsg[player_question - 1]. Its 25 entries match
	 * questions 1 to 25, the only numbers allowed before isGameOver turns true.
	 */
	private int[] HelpMsg = { R.string.help1, R.string.help2, R.string.help3, R.string.help4, R.string.help5, R.string.help6, R.string.help7, R.string.help8, R.string.help9, R.string.help10, R.string.help11, R.string.help12, R.string.help13, R.string.help14, R.string.help15, R.string.help16, R.string.help17, R.string.help18, R.string.help19, R.string.help20, R.string.help21, R.string.help22, R.string.help23, R.string.help24, R.string.help25 };
	/**
	 * Message shown after a purchase, indexed by each listener's own choice: for example, the
	 * first button shows imageMsg[1] and the third shows imageMsg[0].
	 */
	private int[] imageMsg = { R.string.im3_text, R.string.im1_text, R.string.im4_text, R.string.im6_text, R.string.im2_text, R.string.im5_text, R.string.im7_text };
	/**
	 * View ids of the seven buy buttons. Index i here lines up with imagePRICE, normalimage,
	 * buyImage, dieImage and imageHaveBuyed.
	 */
	private int[] imageButtons = { R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4, R.id.imageButton5, R.id.imageButton6, R.id.imageButton7 };
	/**
	 * Cost of each building in the same units that a correct answer adds 5 of. The cheapest (index
	 * 2, cost 5) is affordable after one correct answer, and the dearest (30) after six.
	 */
	private int[] imagePRICE = { 10, 20, 5, 15, 25, 15, 30 };
	/**
	 * Three drawables per building: normalimage while unbought and not offered, buyImage when
	 * canBuy finds it affordable, and dieImage once bought.
	 */
	private int[] normalimage = { R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7 };
	private int[] buyImage = { R.drawable.buy1, R.drawable.buy2, R.drawable.buy3, R.drawable.buy4, R.drawable.buy5, R.drawable.buy6, R.drawable.buy7 };
	private int[] dieImage = { R.drawable.die1, R.drawable.die2, R.drawable.die3, R.drawable.die4, R.drawable.die5, R.drawable.die6, R.drawable.die7 };
	/**
	 * setupImageButton, redisableImageButton and buyImageButton are scratch references reused by
	 * the loops in onCreate, reDisableImageButtons and canBuy; they carry nothing between calls.
	 */
	private ImageButton setupImageButton;
	private ImageButton imButton1;
	private ImageButton imButton2;
	private ImageButton imButton3;
	private ImageButton imButton4;
	private ImageButton imButton5;
	private ImageButton imButton6;
	private ImageButton imButton7;

	private ImageButton redisableImageButton;
	private ImageButton buyImageButton;
	private TextView printMSG;
	private Button answer1_xml;
	private Button answer2_xml;
	private Button answer3_xml;
	private String title;
	private TextView title_xml;
	private TextView help_erwtisi;
	private TextView questionumber;
	private RelativeLayout game_back;
	private String[] answers;
	/**
	 * Purchase flags by building index. The buy listeners set them true and nothing clears them,
	 * so each building can be bought once per activity.
	 */
	private boolean[] imageHaveBuyed = new boolean[7];
	/**
	 * 1-based number of the current question. Each answer listener advances it, and it serves as
	 * the XML item id and the HelpMsg index.
	 */
	private int player_question = 1;
	/**
	 * Count of correct answers, compared with 13 in endGame.
	 */
	private int player_wins = 0;
	/**
	 * Button number, 1 to 3, of the correct answer to the current question, as read from its
	 * correctanswer element.
	 */
	private int right_answer = 0;
	/**
	 * Grows by 5 on each correct answer and falls by the price on each purchase.
	 */
	private int money = 0;
	private TextView printMoney;
	private MediaPlayer CorrectSound;
	private MediaPlayer WrongSound;
private MediaPlayer winnersound;
	private TextView help_text;
	private ScrollView scrollview;
	private ImageButton next;
	private ImageButton help;
	private ImageButton exithelp;
	private LinearLayout erwtiseis_panel;
	private LinearLayout moneyPanel;
	private LinearLayout buyPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game2);
		scrollview = (ScrollView) findViewById(R.id.scrollView1);
		// Each player is created once and replayed by the sound helpers; onDestroy releases all
		// three.
		CorrectSound = MediaPlayer.create(this, R.raw.right);
		winnersound = MediaPlayer.create(this, R.raw.win);
		WrongSound = MediaPlayer.create(this, R.raw.wrong);

		// pairnei ton titlo tou window
		View titleView = getWindow().findViewById(android.R.id.title);
		// The title view or its parent may not be found, and both checks then skip the colouring
		// instead of failing.
		if(titleView != null)
		{
			// pairnei to parapano stoixeio apo titlo tou window
			ViewParent parent = titleView.getParent();
			if(parent != null && (parent instanceof View))
			{
				View parentView = (View) parent;
				// beazi xrwma sto parapano stoixeio pou einai to background tou title tou
				// window(mallon)
				parentView.setBackgroundColor(getResources().getColor(R.color.title_color));
			}
		}
		// pairno ta animations
		Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.anim_translate);
		final Animation animAlpha = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
		Animation animScale = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
		final Animation animRotate = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);

		imButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imButton2 = (ImageButton) findViewById(R.id.imageButton2);
		imButton3 = (ImageButton) findViewById(R.id.imageButton3);
		imButton4 = (ImageButton) findViewById(R.id.imageButton4);
		imButton5 = (ImageButton) findViewById(R.id.imageButton5);
		imButton6 = (ImageButton) findViewById(R.id.imageButton6);
		imButton7 = (ImageButton) findViewById(R.id.imageButton7);
		printMSG = (TextView) findViewById(R.id.textView2);
		answer1_xml = (Button) findViewById(R.id.apantisi1);
		answer2_xml = (Button) findViewById(R.id.apantisi2);
		answer3_xml = (Button) findViewById(R.id.apantisi3);
		title_xml = (TextView) findViewById(R.id.erwtisi_text);
		help_erwtisi = (TextView) findViewById(R.id.que);
		questionumber = (TextView) findViewById(R.id.erwtisi);
		next = (ImageButton) findViewById(R.id.next);
		help = (ImageButton) findViewById(R.id.ImageButton01);
		exithelp = (ImageButton) findViewById(R.id.exithelp);
		erwtiseis_panel = (LinearLayout) findViewById(R.id.panel);
		game_back = (RelativeLayout) findViewById(R.id.relative_game_back);
		moneyPanel = (LinearLayout) findViewById(R.id.moneyPanel);
		help_text = (TextView) findViewById(R.id.helptext);
		buyPanel = (LinearLayout) findViewById(R.id.linearLayout1);
		printMoney = (TextView) findViewById(R.id.textView1);

		// emfanizo mynma kalosorismatos
		displaywelcomeMessage(getString(R.string.odeigies), getString(R.string.instructions_label));
		// Question 1 is loaded here directly rather than through set_inteface, so canBuy does not
		// run for it; with money at 0 nothing could be affordable anyway.
		answers = new String[3];
		// pairno tis apantisis 1,2,3
		for (int i = 0; i < 3; i++)
		{

			answers[i] = get_answers(player_question, i + 1);
		}
		// dinw stin title tin timi pou epistrefei h get_title
		title = get_title(player_question);
		questionumber.setText(getString(R.string.questions_label) + " " + player_question);
		answer1_xml.setText(answers[0]);
		answer2_xml.setText(answers[1]);
		answer3_xml.setText(answers[2]);
		title_xml.setText(title);
		right_answer = get_right_answer(player_question);
		printMoney.setText(money + "");

		// Start state: only the next button shows, and the question, shop and help stay hidden
		// until it is pressed.
		next.setVisibility(View.VISIBLE);
		moneyPanel.setVisibility(View.INVISIBLE);
		buyPanel.setVisibility(View.INVISIBLE);
		erwtiseis_panel.setVisibility(View.INVISIBLE);
		help.setVisibility(View.INVISIBLE);
		printMSG.setVisibility(View.INVISIBLE);

		// All buy buttons start disabled; only canBuy enables them.
		for (int i = 0; i < 7; i++)
		{
			setupImageButton = (ImageButton) findViewById(imageButtons[i]);
			setupImageButton.setEnabled(false);
		}
		// dinw ligh symperifora sto koubi next
		next.setOnClickListener(new View.OnClickListener()
			{
				// Restores the quiz, shop and money panels, whether coming from the start screen
				// or from a purchase message, and hides that message.
				public void onClick(View v)
				{
					next.setVisibility(View.INVISIBLE);
					erwtiseis_panel.setVisibility(View.VISIBLE);
					help.setVisibility(View.VISIBLE); // to helpimageButtonto kanei orato
					buyPanel.setVisibility(View.VISIBLE);
					moneyPanel.setVisibility(View.VISIBLE);
					printMSG.setVisibility(View.INVISIBLE);
					findViewById(R.id.other_layout).setVisibility(View.INVISIBLE);

					// edw anfikei o elegxos an exei nikisei
					if (isGameOver()) {
						help.setVisibility(View.INVISIBLE);// the game is over: no question is left to help with
						// Once all 25 questions are answered, this button leads back to
						// MainActivity; endGame leaves it visible for that purpose.
						Intent mainIntent = new Intent(Game.this, MainActivity.class);
						startActivity(mainIntent);
					}
				}
			});
		exithelp.setOnClickListener(new View.OnClickListener()
			{

				// Closes the help layout and restores the quiz panels without touching printMSG,
				// which is already hidden whenever help is reachable.
				public void onClick(View v)// dinei ligh symperifora sto koubi exit help
				{
					next.setVisibility(View.INVISIBLE);
					erwtiseis_panel.setVisibility(View.VISIBLE);// to lineary layout
																// (erwtiseis_panel)kanei an orato
					help.setVisibility(View.VISIBLE);// to koumpi help kanei orato
					buyPanel.setVisibility(View.VISIBLE);// to lineary layout (buyPanel)kanei orato
					moneyPanel.setVisibility(View.VISIBLE);// to lineralayout (moneyPanel) kanei
														   // orato
					findViewById(R.id.other_layout).setVisibility(View.INVISIBLE);
				}
			});
		help.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)// dinei ligh symperifora sto koubi help
				{

					help.setVisibility(View.INVISIBLE);
					erwtiseis_panel.setVisibility(View.INVISIBLE);
					buyPanel.setVisibility(View.INVISIBLE);
					moneyPanel.setVisibility(View.INVISIBLE);
					// player_question still names the unanswered current question here. help is
					// hidden after each answer and at game end, which keeps
					// HelpMsg[player_question - 1] inside its 25 entries.
					help_erwtisi.setText(getString(R.string.questions_label) + " " + player_question);

					help_text.setText(getString(HelpMsg[player_question - 1]));
					// tha emfanisti efoson exi press to koumpi help
					findViewById(R.id.other_layout).setVisibility(View.VISIBLE);
				}
			});

		// afti tin methodo thn exei etsi pou otan patietai to prwto koubi pairnw to prwto string
		// apantisi
		answer1_xml.setOnClickListener(new View.OnClickListener()
			{

				// dino symperifora sto koubi pou antistixi stin idia apanaisi
				public void onClick(View v)
				{

					// All three answers are disabled first, so clicks during the 1400 ms delay
					// cannot score the same question again; wait_player enables them again with
					// the next question.
					answer1_xml.setEnabled(false);
					answer2_xml.setEnabled(false);
					answer3_xml.setEnabled(false);
					help.setVisibility(View.INVISIBLE);
					// Example: with right_answer 1 and money 10, money becomes 15 and player_wins
					// rises by one. Any other value, including one outside 1 to 3, counts as
					// wrong.
					if (right_answer == 1)// an i "right answer"einai 1
					{
						answer1_xml.setBackgroundResource(R.color.green);// yparxei allagi chroma
						money = money + 5;// +5 san bonus
						CorrectSound();
						v.startAnimation(animAlpha);
						player_wins = player_wins + 1;// ena pontaki pros to pano
					} else
					// an edoken alli apantisi to koubi tote
					{
						answer1_xml.setBackgroundResource(R.color.red);// metabali xrwma
						WrongSound();// arxizi na ixiazi
						v.startAnimation(animRotate);
					}
					// The increment happens before wait_player, which loads player_question and
					// tests isGameOver against the new value.
					player_question = player_question + 1;// epomeni erotisi
					wait_player();
				}

			});
		// afti tin methodo thn exei etsi pou otan patietai to deytero koubi pirnw to deytero string
		// apantisi
		answer2_xml.setOnClickListener(new View.OnClickListener()
			{

				// dino symperifora sto koubi pou antistixi stin idia apanaisi
				public void onClick(View v)
				{

					// Same scoring as the first answer button, matched against right_answer 2.
					answer1_xml.setEnabled(false);
					answer2_xml.setEnabled(false);
					answer3_xml.setEnabled(false);
					help.setVisibility(View.INVISIBLE);
					if (right_answer == 2)
					{
						answer2_xml.setBackgroundResource(R.color.green);// allagi xroma
						money = money + 5;// +5 san bonus
						CorrectSound();
						v.startAnimation(animAlpha);
						player_wins = player_wins + 1;// ena pontaki pros to pano
					} else
					// an edoken alli apantisi to koubi tote
					{
						answer2_xml.setBackgroundResource(R.color.red);// metabali xrwma
						WrongSound();// arxizi na ixiazi
						v.startAnimation(animRotate);
					}
					player_question = player_question + 1;// epomeni erotisi
					wait_player();
				}

			});
		// afti tin methodo thn exei etsi pou otan patietai to trito koubi pairnw to trito string
		// apantisi
		answer3_xml.setOnClickListener(new View.OnClickListener()
			{

				// dino symperifora sto koubi pou antistixi stin idia apanaisi
				public void onClick(View v)
				{

					// Same scoring as the first answer button, matched against right_answer 3.
					answer1_xml.setEnabled(false);
					answer2_xml.setEnabled(false);
					answer3_xml.setEnabled(false);
					help.setVisibility(View.INVISIBLE);
					if (right_answer == 3)
					{
						answer3_xml.setBackgroundResource(R.color.green);// metabali me xroma
						money = money + 5;// +5 san bonus
						CorrectSound();
						v.startAnimation(animAlpha);
						player_wins = player_wins + 1;// ena pontaki pros to pano
					} else
					// an edoken alli apantisi to koubi tote
					{
						answer3_xml.setBackgroundResource(R.color.red);// metabali xrwma
						WrongSound();// arxizi na ixiazi
						v.startAnimation(animRotate);
					}
					player_question = player_question + 1;// epomeni erotisi
					wait_player();
				}

			});

		imButton1.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					// canBuy enabled this button only when money was at least 10, and other
					// purchases disable it, so money never drops below zero here.
					money = money - imagePRICE[0];
					imageHaveBuyed[0] = true;
					imButton1.setBackgroundResource(dieImage[0]);// allagi stin eikoma;
					// Called after the flag is set, so its loop skips this button and keeps
					// dieImage, while every other unbought button goes back to normalimage and is
					// disabled.
					reDisableImageButtons();
					printMSG.setText(imageMsg[1]);
					game_back.setBackgroundResource(BackImages[1]);// allazei to background tou layout
					// Disabled last because reDisableImageButtons leaves bought buttons untouched.
					imButton1.setEnabled(false);
				}

			});

		imButton2.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{

					money = money - imagePRICE[1];
					imageHaveBuyed[1] = true;// agorase
					imButton2.setBackgroundResource(dieImage[1]);// allage eikoma
					reDisableImageButtons();
					// The message and background for each building are fixed per listener, not by
					// index: the second building uses imageMsg[4] and BackImages[5].
					printMSG.setText(imageMsg[4]);// ektyprose minima
					game_back.setBackgroundResource(BackImages[5]);// allage fonto
					imButton2.setEnabled(false);
				}

			});

		imButton3.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					money = money - imagePRICE[2];
					imageHaveBuyed[2] = true;
					imButton3.setBackgroundResource(dieImage[2]);
					reDisableImageButtons();
					printMSG.setText(imageMsg[0]);
					game_back.setBackgroundResource(BackImages[0]);
					imButton3.setEnabled(false);
				}

			});
		imButton4.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{

					money = money - imagePRICE[3];
					imageHaveBuyed[3] = true;
					imButton4.setBackgroundResource(dieImage[3]);
					reDisableImageButtons();
					// Buildings 4 and 6 share BackImages[4]: whichever of them is bought second
					// switches to it, while either one alone shows its own background, 2 for this
					// one and 3 for the sixth.
					if (imageHaveBuyed[5])// an exei agorastei kai to imageButton6
					{
						printMSG.setText(imageMsg[2]);
						game_back.setBackgroundResource(BackImages[4]);
					} else
					{
						printMSG.setText(imageMsg[2]);
						game_back.setBackgroundResource(BackImages[2]);
					}
					imButton4.setEnabled(false);
				}

			});

		imButton6.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					money = money - imagePRICE[5];
					imageHaveBuyed[5] = true;
					imButton6.setBackgroundResource(dieImage[5]);
					reDisableImageButtons();
					// Mirror of the fourth button's check, so the combined background appears in
					// either purchase order.
					if (imageHaveBuyed[3])// an exei agorastei kai to imageButton4
					{
						printMSG.setText(imageMsg[3]);
						game_back.setBackgroundResource(BackImages[4]);
					} else
					{
						printMSG.setText(imageMsg[3]);
						game_back.setBackgroundResource(BackImages[3]);
					}
					imButton6.setEnabled(false);
				}

			});

		imButton5.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					// Fifth building: imageMsg[5] and BackImages[6].
					money = money - imagePRICE[4];
					imageHaveBuyed[4] = true;
					imButton5.setBackgroundResource(dieImage[4]);
					reDisableImageButtons();
					printMSG.setText(imageMsg[5]);
					game_back.setBackgroundResource(BackImages[6]);
					imButton5.setEnabled(false);
				}

			});
		imButton7.setOnClickListener(new View.OnClickListener()
			{

				public void onClick(View v)
				{
					// Seventh and dearest building, at 30, uses the last background,
					// BackImages[7].
					money = money - imagePRICE[6];
					imageHaveBuyed[6] = true;
					imButton7.setBackgroundResource(dieImage[6]);
					reDisableImageButtons();
					printMSG.setText(imageMsg[6]);
					game_back.setBackgroundResource(BackImages[7]);
					imButton7.setEnabled(false);
				}

			});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Frees the three players created in onCreate.
		CorrectSound.release();
		WrongSound.release();
		winnersound.release();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	// Se afti tin methodo apenergopoiw ta koumpia agoras pou den exoun agorastei
	private void reDisableImageButtons()
	{
		// Switches from the shop to the purchase message: printMSG and next are shown, and the
		// quiz, money and shop panels are hidden until next restores them.
		printMSG.setVisibility(View.VISIBLE);
		next.setVisibility(View.VISIBLE);// to koubi epomeno emfanizete
		moneyPanel.setVisibility(View.INVISIBLE);
		buyPanel.setVisibility(View.INVISIBLE);
		erwtiseis_panel.setVisibility(View.INVISIBLE);
		help.setVisibility(View.INVISIBLE);// to imageBition gia to help
		printMoney.setText(money + "");// xrhmata pou mennoun

		for (int i = 0; i < 7; i++)
		{
			// Bought buttons are skipped so they keep dieImage; each buy listener disables its own
			// button afterwards.
			if (imageHaveBuyed[i] == false)
			{

				redisableImageButton = (ImageButton) findViewById(imageButtons[i]);
				redisableImageButton.setBackgroundResource(normalimage[i]);
				redisableImageButton.setEnabled(false);
			}
		}
	}

	// energopoiei ta koumpia pou mporei na agorasei o paiktis
	private void canBuy()
	{
		// Becomes true when at least one building is affordable, and then the shop replaces the
		// quiz panel.
		boolean invisible_panels;
		invisible_panels=false;
		for (int i = 0; i < 7; i++)
		{
			// Example: money 15 with nothing bought enables indexes 0 (10), 2 (5), 3 (15) and 5
			// (15). With money 0, every button is disabled.
			if (imagePRICE[i] <= money && imageHaveBuyed[i] == false)// an ftanoun ta xrimata kai den exei agorastei
			{
				buyImageButton = (ImageButton) findViewById(imageButtons[i]);
				buyImageButton.setBackgroundResource(buyImage[i]);
				buyImageButton.setEnabled(true);
				invisible_panels=true;
			} else
			{
				// Unaffordable or bought buttons are only disabled; their drawable stays as
				// normalimage or dieImage.
				buyImageButton = (ImageButton) findViewById(imageButtons[i]);
				buyImageButton.setEnabled(false);
			}
		}
		// Hiding next, the quiz and help leaves a purchase as the only way forward, and the
		// purchase message brings back next, which shows the question already loaded by
		// set_inteface.
		if(invisible_panels){			next.setVisibility(View.INVISIBLE);
		moneyPanel.setVisibility(View.VISIBLE);
		buyPanel.setVisibility(View.VISIBLE);
		erwtiseis_panel.setVisibility(View.INVISIBLE);
		help.setVisibility(View.INVISIBLE);

	}else{
	// Nothing affordable: the loaded question is shown at once, and next stays visible beside it.
	next.setVisibility(View.VISIBLE);
	erwtiseis_panel.setVisibility(View.VISIBLE);
	help.setVisibility(View.VISIBLE);
	buyPanel.setVisibility(View.VISIBLE);
	moneyPanel.setVisibility(View.VISIBLE);
	
	}
	}
	
	// true otan exoun apantithei oles oi erotiseis
	private boolean isGameOver()
	{
		// player_question is 1-based and grows after each answer, so it reaches 26 right after the
		// 25th answer.
		if (player_question >= 26)
		{
			return true;

		} else
		{
			return false;
		}

	}

	// telos paixnidiou: nikitis me toulaxiston 13 sostes apantiseis
	private void endGame()
	{
		// 13 or more correct out of 25 wins, and 12 loses. Both branches hide the quiz and leave
		// next visible, whose listener then opens MainActivity.
		if (player_wins >= 13)
		{
			winnersound();
			next.setVisibility(View.VISIBLE);
			moneyPanel.setVisibility(View.INVISIBLE);
			buyPanel.setVisibility(View.INVISIBLE);
			erwtiseis_panel.setVisibility(View.INVISIBLE);
			help.setVisibility(View.INVISIBLE);// to koutakaki gia to help
			printMSG.setVisibility(View.INVISIBLE);

			displayInfoMessage(getString(R.string.winner), getString(R.string.winner_msg) + " !!");

		} else
		{
			next.setVisibility(View.VISIBLE);
			moneyPanel.setVisibility(View.INVISIBLE);
			buyPanel.setVisibility(View.INVISIBLE);
			erwtiseis_panel.setVisibility(View.INVISIBLE);

			help.setVisibility(View.INVISIBLE);
			printMSG.setVisibility(View.INVISIBLE);
			displayInfoMessage(getString(R.string.losser), getString(R.string.lost_msg) + " !!");
		}

	}

	// oriozo poso xrono meta fainetai h epomeni erotisi
	private void wait_player()
	{
		// Money is shown at once, before the delay, so the +5 appears while the answer colour is
		// still on screen.
		printMoney.setText(money + "");
		// The handler is made on the UI thread running the click listener, so the runnable also
		// runs there and may update views.
		final Handler mHandler = new Handler();
		// Create runnable for posting
		final Runnable mUpdateResults = new Runnable()
			{
				public void run()
				{
					// isGameOver sees player_question already incremented, so after the 25th
					// answer this goes to endGame instead of loading question 26.
					if (!isGameOver())
					{
						set_inteface(player_question);
						// Replaces the green or red colour set by the answer listener with the
						// normal selector drawable.
						answer1_xml.setBackgroundResource(R.drawable.button_selector);
						answer2_xml.setBackgroundResource(R.drawable.button_selector);
						answer3_xml.setBackgroundResource(R.drawable.button_selector);
						answer1_xml.setEnabled(true);
						answer2_xml.setEnabled(true);
						answer3_xml.setEnabled(true);
					} else
					{
						next.setVisibility(View.VISIBLE);
						endGame();

					}
				}
			};

		// meta apo 1400 ms
		mHandler.postDelayed(mUpdateResults, 1400L);
	}

	/**
	 * Loads question questionNUM into the quiz views. canBuy runs first, so the shop may cover the
	 * freshly loaded question. Each of the five get_ calls below parses the XML asset again.
	 */
	private void set_inteface(int questionNUM)
	{
		int i;
		canBuy();
		answers = new String[3];
		for (i = 0; i < 3; i++)
			answers[i] = get_answers(questionNUM, i + 1);
		title = get_title(questionNUM);
		questionumber.setText(getString(R.string.questions_label) + " " + questionNUM);
		right_answer = get_right_answer(questionNUM);

		answer1_xml.setText(answers[0]);// emfanizei tis apantises
		answer2_xml.setText(answers[1]);
		answer3_xml.setText(answers[2]);
		title_xml.setText(title);// kai to title~erotisi
		// Scrolls to the top so the new question is read from its start.
		scrollview.scrollTo(0, 0);// scroll stin arxi

	}

	// to message pou xaireti to paixnidi
	private void displaywelcomeMessage(String message, String title)
	{
		// Pressing OK chains into a second info dialog, so two dialogs are shown in turn before
		// play begins.
		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
		dlgAlert.setMessage(message);// to mynma
		dlgAlert.setTitle(title);
		dlgAlert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// meta to OK emfanizei to epomeno mynma
					displayInfoMessage(getString(R.string.im1), getString(R.string.city_is_born));
				}
			});
			dlgAlert.create().show();

}

// apla mynma me koumpi OK
private void displayInfoMessage(String message, String title)
	{
		// The OK listener is empty: the dialog just closes, and the game stays in whatever state
		// the caller set.
		AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
		dlgAlert.setMessage(message);
		dlgAlert.setTitle(title);
		dlgAlert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
				}
			});
		dlgAlert.create().show();
	}

	// diavazei tin apantisi apo to xml
	private String get_answers(int question_id, int answer_number)
	{
		// Returns the text of answerN for the item whose id attribute equals question_id. For
		// example, question 3, answer 2 evaluates //players/item[@id='3']/answer2. Each call
		// builds a new parser and opens the asset again.
		Element file_value = null;
		try
		{
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			domFactory.setNamespaceAware(true);
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			Document doc;
			// A default locale whose ISO3 language is ell selects questions_el.xml, and every
			// other language uses questions_en.xml. The same choice is repeated in
			// get_right_answer and get_title.
			if(Locale.getDefault().getISO3Language().equals("ell"))
				doc = builder.parse(getAssets().open("questions_el.xml"));
			else
					doc = builder.parse(getAssets().open("questions_en.xml"));
			XPath xpath = XPathFactory.newInstance().newXPath();

			String expression = "//players/item[@id='" + question_id + "']/answer" + answer_number;
			XPathExpression expr = xpath.compile(expression);

			// XPathConstants.NODE yields the first matching node in document order, so a repeated
			// id resolves to the earlier item.
			file_value = (Element) expr.evaluate(doc, XPathConstants.NODE);
		} catch (ParserConfigurationException ex)
		{
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (XPathExpressionException ex)
		{
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} 
		catch (SAXException e) 
		{
			e.printStackTrace();
		} catch (IOException e) 
		{
			e.printStackTrace();
		}
		return file_value.getTextContent();

	}

	/**
	 * Same lookup as get_answers, on the correctanswer element. Its text must be an integer, and
	 * only 1, 2 or 3 matches an answer button.
	 */
	private int get_right_answer(int question_id)
	{
		Element file_value = null;
		try
		{
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();

			domFactory.setNamespaceAware(true);
			DocumentBuilder builder = domFactory.newDocumentBuilder();
			Document doc;
			if(Locale.getDefault().getISO3Language().equals("ell"))
				doc = builder.parse(getAssets().open("questions_el.xml"));
			else
				doc = builder.parse(getAssets().open("questions_en.xml"));
			XPath xpath = XPathFactory.newInstance().newXPath();
			String expression = "//players/item[@id='" + question_id + "']/correctanswer";
			XPathExpression expr = xpath.compile(expression);

			file_value = (Element) expr.evaluate(doc, XPathConstants.NODE);
		} catch (ParserConfigurationException ex)
		{
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (XPathExpressionException ex)
		{
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (SAXException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// Integer.parseInt does not trim, so the element text must hold only the digits.
		return Integer.parseInt(file_value.getTextContent());

	}

	private String get_title(int question_id)
	{
		Element file_value = null;
		try
		{
			DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
			domFactory.setNamespaceAware(true);
			DocumentBuilder	builder = domFactory.newDocumentBuilder();
			Document doc;
			if(Locale.getDefault().getISO3Language().equals("ell"))
				doc = builder.parse(getAssets().open("questions_el.xml"));
			else
				doc = builder.parse(getAssets().open("questions_en.xml"));
			XPath xpath = XPathFactory.newInstance().newXPath();

			// Here the id is not quoted, so XPath compares the attribute as a number; for plain
			// integer ids this picks the same item as the quoted form.
			String expression = "//players/item[@id=" + question_id + "]/title";
			XPathExpression expr = xpath.compile(expression);

			file_value = (Element) expr.evaluate(doc, XPathConstants.NODE);
		} catch (ParserConfigurationException ex)
		{
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (XPathExpressionException ex)
		{
			Logger.getLogger(Game.class.getName()).log(Level.SEVERE, null, ex);
		} catch (SAXException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return file_value.getTextContent();

	}

	/**
	 * Exceptions from start are printed and swallowed, so a sound failure does not stop the answer
	 * handling that follows.
	 */
	private void CorrectSound()
	{
		try
		{
			CorrectSound.start();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same handling as CorrectSound, played for a wrong answer.
	 */
	private void WrongSound()
	{
		try
		{
			WrongSound.start();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same handling as CorrectSound, played only in endGame's winning branch.
	 */
	private void winnersound()
	{
		try
		{
		 winnersound.start();
		} catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} catch (SecurityException e)
		{
			e.printStackTrace();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
	}

}
