/*
 * Read-only help screen: the constructor appends a game description, the rules, the key controls
 * and contact details as text. The single back command always returns to the main menu, wherever
 * the form was opened from.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class HelpForm
	extends Form
	implements CommandListener
{
	protected static GameMIDlet midlet;

	public HelpForm(GameMIDlet midlet)
	{
		super("帮助");
		this.midlet = midlet;

		append("游戏描述:\n");
		append(
			"红心俏女郎、牌坛小旋风、黑桃五王子......" +
			"誓要掀起一场锄牌生死大决斗!自问是锄牌高手的你，怎能让他们称霸。" +
			"快来杀他们一个片甲不留，成为万人景仰的牌坛新彗星!\n\n");

		append("游戏使用规则:\n");
		// The rules text states a 39-point penalty for quitting early, the same amount
		// GameMIDlet.endGame deducts.
		append("新牌局开始时，持有方块3的玩家" +
			"先出牌，并且一定要把方块3出掉。" +
			"以后每副牌都由上副牌获胜者先出牌，" +
			"并且不需要包含方块3。" +
			"游戏依照顺时针方向轮流出牌。" +
			"先比大小 (2 > A > K > Q .. > 4 > 3) 后比花色 (黑桃 > 红心 > 梅花 > 方块)。" +
			"出牌组合必须相同，并且大于桌面上的牌。" +
			"只有相同张数的牌，才能打相同张数的牌。" +
			"若无牌可出，或是不想出牌时，就弃权。" +
			"当所有对手弃权时，你就有发牌权，并且一定要出牌。" +
			"若你的下家剩下1张牌时，你出单牌时必须是你手中最大的牌。" +
			"要是有一个玩家把手上的牌全部打完了，这场牌局就结束了，" +
			"其他的玩家当然要扣分数！此时只要手上还有几张牌就得扣牌数的分数，" +
			"要是你手上的牌超过10张的话你就要扣双倍分数，" +
			"要是你手上有13张的话你就要扣三倍分数。" +
			"在游戏未结束时中途逃跑退出，扣39分。\n\n");

		append("游戏操作方法:\n");
		// The key hints name keys 5, 2 and 8 and the up and down directions, whose codes are
		// listed in GameConstants.
		append("- 按<5>略过\n");
		append("- 按<2>或上选牌\n");
		append("- 按<8>或下取消\n");
		append("  选择\n");
		append("- 选牌后按<5>\n");
		append("  出牌\n\n");

		append("星河移动娱乐\n");
		append("客服电话 0123－45678900\n");
		append("客服邮件 help@publisher.example");

		addCommand(new Command("返回", Command.BACK, 1));
		setCommandListener(this);
	}					//ctor

	public final void commandAction(Command cmd, Displayable disp)
	{
		midlet.showMainMenu();
	}				//commandAction()
}
