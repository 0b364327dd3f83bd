/*
 * Checks that the SIM's carrier picks the payment route, judged by the form of the result the game
 * receives, and that Alipay answers from another thread. Each result reaches the game as code,
 * order id and message joined with ###. The tests set the billing classes' paid flags between two
 * orders.
 */
package com.alvelio.kxllx;

import static org.junit.Assert.assertEquals;

import com.alipay.sdk.app.PayTask;
import com.unicom.dcLoader.Utils;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PaymentTest extends GameTest {

	@Test
	public void chinaMobileSimsPayThroughJD() {
		launch(null);
		invoke("platformBuyGood", "001", "gems");
		setImsi("460000000000001");
		GameInterface.paid = true;
		invoke("platformBuyGood", "002", "gems");
		assertEquals(Arrays.asList("onOrderFinish(0###001###购买道具：[001] 失败！unpaid)",
				"onOrderFinish(1###002###购买道具：[002] 成功！)"), toGame());
	}

	@Test
	public void unicomSimsPayThroughUni() {
		launch("460010000000001");
		invoke("platformBuyGood", "130101001");
		Utils.paid = true;
		invoke("platformBuyGood", "130101002");
		// The paid Unicom order is expected back with only the id's last three digits and a null
		// message.
		assertEquals(Arrays.asList("onOrderFinish(0###130101001###unpaid)", "onOrderFinish(1###002###null)"), toGame());
	}

	@Test
	public void telecomSimsPayThroughEGame() {
		launch("460030000000001");
		invoke("platformBuyGood", "TOOL1");
		EgamePay.paid = true;
		invoke("platformBuyGood", "TOOL2");
		assertEquals(Arrays.asList("onOrderFinish(0###TOOL1###failed: -1)", "onOrderFinish(1###TOOL2###paid)"), toGame());
	}

	@Test
	public void alipayAnswersOffTheUiThread() throws InterruptedException {
		launch(null);
		invoke("alipayBuyGood", "trade=1");
		assertEquals("onOrderFinish(0###trade=1###resultStatus={6001};memo={};result={})", awaitGame(1).get(0));
		PayTask.paid = true;
		invoke("alipayBuyGood", "trade=2");
		assertEquals("onOrderFinish(1###trade=2###resultStatus={9000};memo={};result={trade=2})", awaitGame(2).get(1));
	}

	private static List<String> awaitGame(int count) throws InterruptedException {
		// Polls up to 500 times 10 ms, about five seconds, because Alipay's answer comes from its
		// own thread. Each toGame call also runs calls queued on the main thread.
		for (int i = 0; i < 500 && toGame().size() < count; i++) {
			Thread.sleep(10);
		}
		return toGame();
	}
}
