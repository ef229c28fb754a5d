/*
 * Holds every user-facing string as a two-element array with one entry per supported language, so
 * text is chosen by indexing an array with a language code. The two int constants name the valid
 * indices. The mutable static Lang holds the active index. Every array keeps the same order:
 * English at 0 and Russian at 1. No lookup or formatting method exists here, so reading a string
 * means indexing an array with Lang, and every array must have as many entries as there are
 * language constants.
 */
package com.dalrorix.match3puzzle.resources;

public class Vocab {
	/**
	 * Index of the English entry in every text array, and the value Lang starts with.
	 */
	public static final int ENGLISH = 0;
	/**
	 * Index of the Russian entry. Adding a language would need a constant of value 2 and a third
	 * entry in every array below; otherwise indexing with it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int RUSSIAN = 1;
	
	/**
	 * A single static, non-final selection shared by every reader, so changing it switches all
	 * later reads at once. It must stay 0 or 1, because each array holds exactly two entries; any
	 * other value fails only when an array is indexed, not when it is assigned here.
	 */
	public static int Lang = ENGLISH;
	
	// Titles
	public static final String[] TextPlay = 				new String[]{"Play", "Играть"};
	/**
	 * The final keyword fixes only the array reference, so an element assignment such as
	 * TextAbout[0] = "..." would still change the text for every reader.
	 */
	public static final String[] TextAbout = 				new String[]{"About", "Авторы"};
	public static final String[] TextClassic = 				new String[]{"Classic", "Классика"};
	public static final String[] TextArcade = 				new String[]{"Arcade", "Аркада"};
	public static final String[] TextTime = 				new String[]{"Time", "На время"};
	public static final String[] TextBack = 				new String[]{"Back", "Назад"};
	public static final String[] TextRecord = 				new String[]{"Record", "Рекорд"};
	public static final String[] TextStory = 				new String[]{"Story", "История"};
	public static final String[] TextRecords = 				new String[]{"Records", "Рекорды"};
	/**
	 * Separate from TextArcadeEnded, which carries its own "Game over!" wording.
	 */
	public static final String[] TextGameEnded = 			new String[]{"Game Ended!", "Игра окончена!"};
	public static final String[] TextLevelCompleted = 		new String[]{"Level Completed!", "Уровень пройден!"};

	// About
	public static final String[] TextAuthors = 				new String[]{"Example Studio\n" +  
																		 "Artist - Jane Roe\n" + 
																		 "Programmer - John Doe\n" +
																		 "Music by Kevin MacLeod",
																		 
																		 "Example Studio\n" +  
																		 "Дизайнер - Джейн Роу\n" + 
																		 "Программист - Джон Доу\n" +
																		 "Музыка - Кевин МакЛеод",
																		 };
	// Loading
	public static final String[] TextLoading = 				new String[]{"Loading", "Загрузка"};

	// Vote
	public static final String[] TextVote = 				new String[]{"You can support our game if you like it!", "Вы можете поддержать нашу игру, если она вам понравилась!"};
	/**
	 * Its Russian entry is the same word as TextRate's, but the two are independent fields, so
	 * editing one leaves the other unchanged.
	 */
	public static final String[] TextButtonVote = 			new String[]{"Vote", "Оценить"};
	public static final String[] TextLater = 				new String[]{"Later", "Позже"};
	
	public static final String[] TextOk = 					new String[]{"Ok", "Ок"};
	
	// Shop
	public static final String[] TextShop = 				new String[]{"Shop", "Магазин"};
	public static final String[] TextNotEnoughCoins =		new String[]{"You have not enough coins!", "У вас недостаточно золота!"};
	
	// Bonuses
	public static final String[] TextBonusSwapDescription = 		new String[]{"Allows you to swap any two crystals!", "Позволяет поменять местами два любых свободных кристалла!"};
	public static final String[] TextBonusCrashDescription = 		new String[]{"Allows you to break the selected cell!", "Позволяет вам разрушить выбранную клетку!"};
	public static final String[] TextBonusLightningDescription = 	new String[]{"Converts the selected crystal into bonus burning in line!", "Превращает выбранный кристалл в бонус, уничтожающий линию!"};
	public static final String[] TextBonusColorDescription = 		new String[]{"Converts the selected crystal into bonus burning all of crystals the same color!", "Превращает выбранный кристалл в бонус, уничтожающий все кристаллы такого же цвета!"};
	
	// Conditions
	public static final String[] TextDescriptionConditionBarriers =			new String[]{"Destroy all barriers!", "Уничтожьте все преграды!"};
	/**
	 * The '%' marks where a number is placed. It sits at the end of the English phrase and
	 * mid-sentence in the Russian one, so any replacement has to search for the character rather
	 * than use a fixed offset.
	 */
	public static final String[] TextDescriptionConditionScore =			new String[]{"Collect % score!", "Наберите % очков!"};
	/**
	 * Holds the same single '%' slot, presumably for a count of seconds. Each entry contains
	 * exactly one '%', so one replacement fills it.
	 */
	public static final String[] TextDescriptionConditionTime =				new String[]{"You have % seconds!", "У вас есть % секунд!"};
	public static final String[] TextDescriptionConditionTimeRestore =		new String[]{"Time is restored when you collect crystals!", "Время восстанавливается когда вы собираете кристаллы!"};
	/**
	 * Holds a single '%' slot for a turn count, placed mid-sentence in both languages.
	 */
	public static final String[] TextDescriptionConditionTurns =			new String[]{"You have % turns!", "У вас есть % ходов!"};
	
	// Level start error
	public static final String[] TextLevelStartError = 		new String[]{"You need to complete previous levels!", "Сперва вы должны пройти предыдущие уровни!"};
	
	// Level story
	public static final String[] TextNumOfLevelsCompleted = new String[]{"% levels completed!", "Пройдено % уровней!"};
	public static final String[] TextMoreGames = 			new String[]{"More Games", "Еще игры"};
	public static final String[] TextChestFound = 			new String[]{"Treasure chest found!", "Найден сундук с сокровищем!"};
	public static final String[] TextTreasureFound = 		new String[]{"Souvenir found!", "Найден сувенир!"};
	public static final String[] TextTreasurePartFound = 	new String[]{"Souvenir part found!", "Найдена часть сувенира!"};
	public static final String[] TextAchievments = 			new String[]{"Achievments", "Достижения"};
	/**
	 * Holds the same pair of strings as TextTreasury, kept as a separate field.
	 */
	public static final String[] TextTreasuryButton = 		new String[]{"Souvenirs", "Сувениры"};
	
	// More games
	public static final String[] TextLoginPlayServices = 	new String[]{"You need to login Google Play Services to access special services", 
																			"Вы должны войти в Google Play Services чтобы получить доступ к особым сервисам"};
	public static final String[] TextLogin = 				new String[]{"Login", "Вход"};
	public static final String[] TextDisableAds = 			new String[]{"Disable Ads", "Убрать рекламу"};
	
	// Share
	public static final String[] TextShare = 				new String[]{"Share!", "Поделиться"};
	/**
	 * Has one '%' slot. It falls at the end of the English text and second in the Russian one, so
	 * both entries must be filled by locating the character.
	 */
	public static final String[] TextShareLevelCompleted = 	new String[]{"I have completed level % in Lollipop Dreams!", "Я прошел % уровень в Lollipop Dreams!"};
	public static final String[] TextThanksForSharing = 	new String[]{"Thanks for sharing!", "Спасибо за то, что поделились с друзьями!"};
	
	// Menu
	public static final String[] TextMenu = 				new String[]{"Menu", "Меню"};
	
	// Daily reward
	public static final String[] TextDailyReward = 			new String[]{"Daily Reward!", "Ежедневная награда!"};
	/**
	 * The missing spaces around '=' are layout only; the value is an ordinary two-entry array like
	 * the others.
	 */
	public static final String[] TextDailyRewardDescription=new String[]{"Come to the game every day and get a reward!", "Заходи в игру каждый день и получай награду!"};
	/**
	 * Has no trailing space, unlike TextYouHave and TextYourGold, so anything appended directly
	 * would touch the word.
	 */
	public static final String[] TextDay = 					new String[]{"Day", "День"};
	
	// Obtain Items
	public static final String[] TextGold = 				new String[]{"You can spend gold to purchase bonuses", "Вы можете потратить золото на покупку бонусов"};
	
	// Tutorial
	public static final String[] TextTutorialBasic = 		new String[]{"Swap two crystals to collect three identical crystals!", "Поменяйте местами два кристалла, чтобы собрать три одинаковых кристалла!" };
	public static final String[] TextTutorialCombo = 		new String[]{"Collect at least four identical crystals, to get the bonus crystal!", "Соберите хотя бы четыре одинаковых кристалла, чтобы получить бонусный кристалл!"};
	public static final String[] TextTutorialBonusColor =	new String[]{"Use color bonus on the crystal to collect all the same crystals!", "Используйте бонус цвета на кристалле, чтобы собрать все такие же кристаллы!" };
	
	// Treasury
	public static final String[] TextTutorialTreasure = 	new String[]{"Complete the levels and collect stars to open all the souvenirs!", "Проходите уровни и собирайте звезды, чтобы открыть все сувениры!" };
	/**
	 * Holds the same strings as TextTreasuryButton. Keeping two fields lets the title and the
	 * button text change independently.
	 */
	public static final String[] TextTreasury = 			new String[]{"Souvenirs", "Сувениры"};
	public static final String[] TextUnknown = 				new String[]{"Unknown", "Неизвестно"};
	public static final String[] TextShareTreasure = 		new String[]{"I found an ancient relic in the Lollipop Dreams!", "Я нашел древнюю реликвию в Lollipop Dreams!"};
	
	// Shop
	public static final String[] TextBuy = 					new String[]{"Buy", "Купить"};
	/**
	 * Both entries end with a space, so a value appended directly reads cleanly; for example,
	 * appending 3 gives "You have: 3".
	 */
	public static final String[] TextYouHave = 				new String[]{"You have: ", "У вас: "};
	/**
	 * Also ends with a space in both languages, so appending 250 yields "Your gold: 250".
	 */
	public static final String[] TextYourGold = 			new String[]{"Your gold: ", "Ваше золото: "};
	/**
	 * Has one '%' slot, mid-phrase in both languages, for a coin amount.
	 */
	public static final String[] TextDescriptionInAppGold = new String[]{"Buy % gold coins!", "Купить % золотых монет!"};
	/**
	 * Has one '%' slot for a per-type bonus count; the same number applies to every bonus type.
	 */
	public static final String[] TextDescriptionBonusBundle=new String[]{"Contains % of each type of bonuses!", "Содержит % бонусов каждого типа!"};
	public static final String[] TextCost = 				new String[]{"Cost", "Цена"};
	/**
	 * The two entries are split across source lines only by the array initializer's comma, so
	 * there is no line break in the text itself.
	 */
	public static final String[] TextTryUseBonuses = 		new String[]{"If the level seems difficult to you, then you can use bonuses to simplify your task!", 
																			"Если уровень кажется вам сложным, то вы можете использовать бонусы, чтобы упростить себе задачу!"};
	
	// Arcade
	public static final String[] TextArcadeEnded = 			new String[]{"Game over!\nYou've collected % score!", 
																			 "Игра окончена!\nВы набрали % очков!"};
	/**
	 * Each entry contains both a '\n' line break and one '%' slot on its second line. Code that
	 * places the text must allow for two lines.
	 */
	public static final String[] TextDescriptionArcade = 	new String[]{"Collect as much score as you can!\nYou have % seconds!", 
																			 						  "Наберите столько очков, сколько сможете!\nУ вас есть % секунд!"};
	/**
	 * Has one '%' slot for the score, placed mid-sentence in both languages.
	 */
	public static final String[] TextShareArcade = 			new String[]{"I've collected % score in arcade mode!", "Я набрал % очков в режиме аркады!"};
	
	// Menu share
	public static final String[] TextShareMenu = 			new String[]{"Join me in the Lollipop Dreams!", "Присоединяйся ко мне в Lollipop Dreams!"};
	
	// Rate Me
	public static final String[] TextRate = 				new String[]{"Rate Me", "Оценить"};
}
