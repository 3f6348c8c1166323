/*
 * Drives the Game activity under Robolectric through its opening dialogs, questions, shop, help
 * screen, end of game and Greek text. The helpers share two fields. Every view helper reads game,
 * which open() or setupActivity sets. question is the 1-based number of the question on screen:
 * answer() uses it to pick a button from RIGHT and then advances it. Each click idles the main
 * looper, so work the click posts has run before the next assertion.
 */
package com.belredor.cityIsBorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	/** The right answer of questions 1..25 in questions_en.xml and questions_el.xml. */
	private static final String RIGHT = "2132131233213122123123123";
	/**
	 * Indexed by answer number minus one, so entry 0 is the button for answer 1; SHOP likewise
	 * maps buildings 1 to 7 onto entries 0 to 6.
	 */
	private static final int[] ANSWERS = { R.id.apantisi1, R.id.apantisi2, R.id.apantisi3 };
	private static final int[] SHOP = { R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4, R.id.imageButton5, R.id.imageButton6, R.id.imageButton7 };
	private Game game;
	/**
	 * Must match the question shown; a test that clicks an answer button without answer() has to
	 * set it by hand.
	 */
	private int question = 1;

	@Before
	public void registerSounds()
	{
		// the host's media: Robolectric plays a raw resource only when told its length
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	/**
	 * Dismisses the two dialogs shown at start, the instructions and then the city dialog, leaving
	 * question 1 ready behind the next button.
	 */
	private void open()
	{
		game = Robolectric.setupActivity(Game.class);
		okLatestDialog();
		okLatestDialog();
	}

	private void okLatestDialog()
	{
		// Only the newest dialog is reachable here, so in open() the second dialog is found only
		// after the idle below has let the first OK show it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(int id)
	{
		game.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id)
	{
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private boolean shown(int id)
	{
		return game.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private int background(int id)
	{
		// Robolectric records the resource a drawable was built from, so backgrounds are compared
		// with R.drawable ids rather than with images.
		return shadowOf(game.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private void answer(boolean right)
	{
		// For question 1 the digit is '2', so correct is 2: a right answer clicks apantisi2, a
		// wrong one 2 % 3 + 1 = 3, apantisi3; for correct 3 the wrong pick wraps to 1, so it never
		// equals the right one.
		int correct = RIGHT.charAt(question - 1) - '0';
		click(ANSWERS[(right ? correct : correct % 3 + 1) - 1]);
		question++;
		// Moves the looper clock past the pause after an answer, so the next question is on screen
		// when the call returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
	}

	private void buy(int building)
	{
		// The question panel shows again only after next closes the shop.
		click(SHOP[building - 1]);
		click(R.id.next);
	}

	/** Plays all 25 questions, the first rightAnswers right, buying the first affordable building whenever the shop opens. */
	private void play(int rightAnswers)
	{
		while (question <= 25)
		{
			answer(question <= rightAnswers);
			// The shop is open while the panel is hidden; the scan buys the first enabled
			// building, and buy() brings the panel back, which stops the scan, so at most one
			// building is bought per answer and none once all 25 questions are answered.
			for (int i = 0; i < 7 && !shown(R.id.panel) && question <= 25; i++)
				if (game.findViewById(SHOP[i]).isEnabled())
					buy(i + 1);
		}
	}

	@Test
	public void openingShowsInstructionsThenTheFirstQuestion()
	{
		game = Robolectric.setupActivity(Game.class);
		ShadowAlertDialog welcome = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(game.getString(R.string.instructions_label), welcome.getTitle());
		assertEquals(game.getString(R.string.odeigies), welcome.getMessage());
		okLatestDialog();
		ShadowAlertDialog second = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(game.getString(R.string.city_is_born), second.getTitle());
		assertEquals(game.getString(R.string.im1), second.getMessage());
		okLatestDialog();

		assertEquals("Question 1", text(R.id.erwtisi));
		assertEquals("Where did the first cities usually grow?", text(R.id.erwtisi_text));
		assertEquals("Near rivers and fertile land", text(R.id.apantisi2));
		assertFalse(shown(R.id.panel));
		// Before next the panel is hidden; next shows it with the money bar and help button and
		// hides itself.
		click(R.id.next);
		assertTrue(shown(R.id.panel) && shown(R.id.linearLayout1) && shown(R.id.moneyPanel) && shown(R.id.ImageButton01));
		assertFalse(shown(R.id.next));
		assertEquals("0", text(R.id.textView1));
	}

	@Test
	public void wrongAnswerKeepsMoneyAndRightAnswerAddsFive()
	{
		open();
		click(R.id.next);
		click(R.id.apantisi1);
		assertFalse(game.findViewById(R.id.apantisi2).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertEquals("0", text(R.id.textView1));
		assertEquals("Question 2", text(R.id.erwtisi));
		assertEquals("What let people stay in one place and build a city?", text(R.id.erwtisi_text));
		assertTrue(game.findViewById(R.id.apantisi2).isEnabled());
		assertTrue(shown(R.id.panel));

		// The wrong answer above was clicked directly, so the counter is brought up to the
		// question now shown.
		question = 2;
		answer(true);
		assertEquals("5", text(R.id.textView1));
		assertEquals("Question 3", text(R.id.erwtisi));
	}

	@Test
	public void shopOpensWhenAffordableAndBuyingChangesTheCity()
	{
		open();
		click(R.id.next);
		// One right answer brings 5, which opens the shop with only building 3 affordable.
		answer(true);
		assertFalse(shown(R.id.panel));
		assertTrue(shown(R.id.linearLayout1));
		assertTrue(game.findViewById(R.id.imageButton3).isEnabled());
		assertFalse(game.findViewById(R.id.imageButton1).isEnabled());
		assertEquals(R.drawable.buy3, background(R.id.imageButton3));

		click(R.id.imageButton3);
		// Building 3 costs the whole 5, so money drops back to 0.
		assertEquals("0", text(R.id.textView1));
		assertEquals(game.getString(R.string.im3_text), text(R.id.textView2));
		assertEquals(R.drawable.back3, background(R.id.relative_game_back));
		assertEquals(R.drawable.die3, background(R.id.imageButton3));
		assertFalse(game.findViewById(R.id.imageButton3).isEnabled());
		click(R.id.next);
		assertTrue(shown(R.id.panel));

		// 5 buys nothing more; 10 buys building 1, 15 building 4, then 15 building 6
		answer(true);
		assertTrue(shown(R.id.panel));
		answer(true);
		buy(1);
		answer(true);
		answer(true);
		answer(true);
		click(R.id.imageButton4);
		assertEquals(R.drawable.back4, background(R.id.relative_game_back));
		click(R.id.next);
		answer(true);
		answer(true);
		answer(true);
		click(R.id.imageButton6);
		assertEquals(R.drawable.back6, background(R.id.relative_game_back));
		assertEquals(game.getString(R.string.im6_text), text(R.id.textView2));
	}

	@Test
	public void helpShowsTheHintOfTheCurrentQuestion()
	{
		open();
		click(R.id.next);
		answer(false);
		// After one wrong answer the screen is on question 2, so help shows help2 and hides the
		// question panel until exithelp is pressed.
		click(R.id.ImageButton01);
		assertTrue(shown(R.id.other_layout));
		assertFalse(shown(R.id.panel));
		assertEquals("Question 2", text(R.id.que));
		assertEquals(game.getString(R.string.help2), text(R.id.helptext));
		click(R.id.exithelp);
		assertFalse(shown(R.id.other_layout));
		assertTrue(shown(R.id.panel));
	}

	@Test
	public void thirteenRightAnswersWinAndNextReturnsToTheMenu()
	{
		open();
		click(R.id.next);
		// Thirteen right answers end in the winner message, while twelve in the next test end in
		// losser.
		play(13);
		assertEquals(game.getString(R.string.winner), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// After the last question, next starts the menu instead of another question; Robolectric
		// records that start rather than performing it.
		click(R.id.next);
		assertEquals(MainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// back on this screen after the end, there is no question left to give help for
		assertFalse(shown(R.id.ImageButton01));
	}

	@Test
	public void twelveRightAnswersLose()
	{
		open();
		click(R.id.next);
		play(12);
		assertEquals(game.getString(R.string.losser), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void greekLocaleReadsTheGreekQuestions()
	{
		// The default locale is restored in finally so a failed assertion cannot leave later tests
		// reading Greek.
		Locale before = Locale.getDefault();
		Locale.setDefault(new Locale("el"));
		try
		{
			// Called after the locale change, so Game starts with the Greek questions already
			// loaded.
			open();
			assertEquals("Πού μεγάλωναν συνήθως οι πρώτες πόλεις;", text(R.id.erwtisi_text));
			assertEquals("Κοντά σε ποτάμια και εύφορη γη", text(R.id.apantisi2));
		} finally
		{
			Locale.setDefault(before);
		}
	}
}
