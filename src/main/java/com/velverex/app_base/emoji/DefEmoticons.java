/*
 * Builds, once at class load, a fixed table that pairs each emoji's mipmap drawable id with the
 * text form EmojiParse produces for the same code point. Each resource name carries the hex code
 * point that is passed as the second argument, so the image and the text stay matched one to one.
 * Code points above 0xFFFF go through fromCodePoint, while those in the basic plane go through
 * fromChar with a char literal. The entries are laid out in three blank-line-separated groups of
 * 32, 30 and 18, 80 in all.
 */
package com.velverex.app_base.emoji;

import com.velverex.app_base.R;

/**
 * Holds only the static table; there is nothing to construct or call, and readers use sEmojiArray
 * directly.
 */
public class DefEmoticons {
	/**
	 * Each code point here must pass through fromCodePoint or fromChar according to its size. For
	 * example, 0x1f604 is above 65535 (0xFFFF), so it cannot fit in one Java char and needs the
	 * code-point form, which in UTF-16 yields two chars. By contrast, 0x270a is 9994 and fits in a
	 * single char literal, so it uses fromChar. Hex case does not matter: 0x1F37A and 0x1f37a are
	 * the same int. Entries keep their listed order, so inserting one in the middle shifts the
	 * index of every entry after it. A new entry needs both a mipmap resource and a matching code
	 * point.
	 */
	public static final EmojiBean[] sEmojiArray = new EmojiBean[] {
			new EmojiBean(R.mipmap.emoji_0x1f604, EmojiParse.fromCodePoint(0x1f604)),
			new EmojiBean(R.mipmap.emoji_0x1f603, EmojiParse.fromCodePoint(0x1f603)),
			new EmojiBean(R.mipmap.emoji_0x1f60a, EmojiParse.fromCodePoint(0x1f60a)),
			new EmojiBean(R.mipmap.emoji_0x1f609, EmojiParse.fromCodePoint(0x1f609)),
			new EmojiBean(R.mipmap.emoji_0x1f60d, EmojiParse.fromCodePoint(0x1f60d)),
			new EmojiBean(R.mipmap.emoji_0x1f618, EmojiParse.fromCodePoint(0x1f618)),
			new EmojiBean(R.mipmap.emoji_0x1f61a, EmojiParse.fromCodePoint(0x1f61a)),
			new EmojiBean(R.mipmap.emoji_0x1f61c, EmojiParse.fromCodePoint(0x1f61c)),
			new EmojiBean(R.mipmap.emoji_0x1f61d, EmojiParse.fromCodePoint(0x1f61d)),
			new EmojiBean(R.mipmap.emoji_0x1f633, EmojiParse.fromCodePoint(0x1f633)),
			new EmojiBean(R.mipmap.emoji_0x1f601, EmojiParse.fromCodePoint(0x1f601)),
			new EmojiBean(R.mipmap.emoji_0x1f614, EmojiParse.fromCodePoint(0x1f614)),
			new EmojiBean(R.mipmap.emoji_0x1f60c, EmojiParse.fromCodePoint(0x1f60c)),
			new EmojiBean(R.mipmap.emoji_0x1f612, EmojiParse.fromCodePoint(0x1f612)),
			new EmojiBean(R.mipmap.emoji_0x1f61e, EmojiParse.fromCodePoint(0x1f61e)),
			new EmojiBean(R.mipmap.emoji_0x1f623, EmojiParse.fromCodePoint(0x1f623)),
			new EmojiBean(R.mipmap.emoji_0x1f622, EmojiParse.fromCodePoint(0x1f622)),
			new EmojiBean(R.mipmap.emoji_0x1f602, EmojiParse.fromCodePoint(0x1f602)),
			new EmojiBean(R.mipmap.emoji_0x1f62d, EmojiParse.fromCodePoint(0x1f62d)),
			new EmojiBean(R.mipmap.emoji_0x1f62a, EmojiParse.fromCodePoint(0x1f62a)),
			new EmojiBean(R.mipmap.emoji_0x1f625, EmojiParse.fromCodePoint(0x1f625)),
			new EmojiBean(R.mipmap.emoji_0x1f630, EmojiParse.fromCodePoint(0x1f630)),
			new EmojiBean(R.mipmap.emoji_0x1f613, EmojiParse.fromCodePoint(0x1f613)),
			new EmojiBean(R.mipmap.emoji_0x1f628, EmojiParse.fromCodePoint(0x1f628)),
			new EmojiBean(R.mipmap.emoji_0x1f631, EmojiParse.fromCodePoint(0x1f631)),
			new EmojiBean(R.mipmap.emoji_0x1f620, EmojiParse.fromCodePoint(0x1f620)),
			new EmojiBean(R.mipmap.emoji_0x1f621, EmojiParse.fromCodePoint(0x1f621)),
			new EmojiBean(R.mipmap.emoji_0x1f616, EmojiParse.fromCodePoint(0x1f616)),
			new EmojiBean(R.mipmap.emoji_0x1f637, EmojiParse.fromCodePoint(0x1f637)),
			new EmojiBean(R.mipmap.emoji_0x1f632, EmojiParse.fromCodePoint(0x1f632)),
			new EmojiBean(R.mipmap.emoji_0x1f47f, EmojiParse.fromCodePoint(0x1f47f)),
			new EmojiBean(R.mipmap.emoji_0x1f60f, EmojiParse.fromCodePoint(0x1f60f)),

			new EmojiBean(R.mipmap.emoji_0x1f466, EmojiParse.fromCodePoint(0x1f466)),
			new EmojiBean(R.mipmap.emoji_0x1f467, EmojiParse.fromCodePoint(0x1f467)),
			new EmojiBean(R.mipmap.emoji_0x1f468, EmojiParse.fromCodePoint(0x1f468)),
			new EmojiBean(R.mipmap.emoji_0x1f469, EmojiParse.fromCodePoint(0x1f469)),
			new EmojiBean(R.mipmap.emoji_0x1f31f, EmojiParse.fromCodePoint(0x1f31f)),
			new EmojiBean(R.mipmap.emoji_0x1f444, EmojiParse.fromCodePoint(0x1f444)),
			new EmojiBean(R.mipmap.emoji_0x1f44d, EmojiParse.fromCodePoint(0x1f44d)),
			new EmojiBean(R.mipmap.emoji_0x1f44e, EmojiParse.fromCodePoint(0x1f44e)),
			new EmojiBean(R.mipmap.emoji_0x1f44c, EmojiParse.fromCodePoint(0x1f44c)),
			new EmojiBean(R.mipmap.emoji_0x1f44a, EmojiParse.fromCodePoint(0x1f44a)),
			new EmojiBean(R.mipmap.emoji_0x270a, EmojiParse.fromChar('✊')),
			new EmojiBean(R.mipmap.emoji_0x270c, EmojiParse.fromChar('✌')),
			new EmojiBean(R.mipmap.emoji_0x1f446, EmojiParse.fromCodePoint(0x1f446)),
			new EmojiBean(R.mipmap.emoji_0x1f447, EmojiParse.fromCodePoint(0x1f447)),
			new EmojiBean(R.mipmap.emoji_0x1f449, EmojiParse.fromCodePoint(0x1f449)),
			new EmojiBean(R.mipmap.emoji_0x1f448, EmojiParse.fromCodePoint(0x1f448)),
			new EmojiBean(R.mipmap.emoji_0x1f64f, EmojiParse.fromCodePoint(0x1f64f)),
			new EmojiBean(R.mipmap.emoji_0x1f44f, EmojiParse.fromCodePoint(0x1f44f)),
			new EmojiBean(R.mipmap.emoji_0x1f4aa, EmojiParse.fromCodePoint(0x1f4aa)),
			new EmojiBean(R.mipmap.emoji_0x1f457, EmojiParse.fromCodePoint(0x1f457)),
			new EmojiBean(R.mipmap.emoji_0x1f380, EmojiParse.fromCodePoint(0x1f380)),
			new EmojiBean(R.mipmap.emoji_0x2764, EmojiParse.fromChar('❤')),
			new EmojiBean(R.mipmap.emoji_0x1f494, EmojiParse.fromCodePoint(0x1f494)),
			new EmojiBean(R.mipmap.emoji_0x1f48e, EmojiParse.fromCodePoint(0x1f48e)),
			new EmojiBean(R.mipmap.emoji_0x1f436, EmojiParse.fromCodePoint(0x1f436)),
			new EmojiBean(R.mipmap.emoji_0x1f431, EmojiParse.fromCodePoint(0x1f431)),
			new EmojiBean(R.mipmap.emoji_0x1f339, EmojiParse.fromCodePoint(0x1f339)),
			new EmojiBean(R.mipmap.emoji_0x1f33b, EmojiParse.fromCodePoint(0x1f33b)),
			new EmojiBean(R.mipmap.emoji_0x1f341, EmojiParse.fromCodePoint(0x1f341)),
			new EmojiBean(R.mipmap.emoji_0x1f343, EmojiParse.fromCodePoint(0x1f343)),

			new EmojiBean(R.mipmap.emoji_0x1f319, EmojiParse.fromCodePoint(0x1f319)),
			new EmojiBean(R.mipmap.emoji_0x2600, EmojiParse.fromChar('☀')),
			new EmojiBean(R.mipmap.emoji_0x2601, EmojiParse.fromChar('☁')),
			new EmojiBean(R.mipmap.emoji_0x26a1, EmojiParse.fromChar('⚡')),
			new EmojiBean(R.mipmap.emoji_0x2614, EmojiParse.fromChar('☔')),
			new EmojiBean(R.mipmap.emoji_0x1f47b, EmojiParse.fromCodePoint(0x1f47b)),
			new EmojiBean(R.mipmap.emoji_0x1f385, EmojiParse.fromCodePoint(0x1f385)),
			new EmojiBean(R.mipmap.emoji_0x1f381, EmojiParse.fromCodePoint(0x1f381)),
			new EmojiBean(R.mipmap.emoji_0x1f4f1, EmojiParse.fromCodePoint(0x1f4f1)),
			new EmojiBean(R.mipmap.emoji_0x1f50d, EmojiParse.fromCodePoint(0x1f50d)),
			new EmojiBean(R.mipmap.emoji_0x1f4a3, EmojiParse.fromCodePoint(0x1f4a3)),
			new EmojiBean(R.mipmap.emoji_0x26bd, EmojiParse.fromChar('⚽')),
			new EmojiBean(R.mipmap.emoji_0x2615, EmojiParse.fromChar('☕')),
			new EmojiBean(R.mipmap.emoji_0x1f37a, EmojiParse.fromCodePoint(0x1F37A)),
			new EmojiBean(R.mipmap.emoji_0x1f382, EmojiParse.fromCodePoint(0x1F382)),
			new EmojiBean(R.mipmap.emoji_0x1f3e0, EmojiParse.fromCodePoint(0x1F3E0)),
			new EmojiBean(R.mipmap.emoji_0x1f697, EmojiParse.fromCodePoint(0x1F697)),
			new EmojiBean(R.mipmap.emoji_0x1f559, EmojiParse.fromCodePoint(0x1F559))
	};

}
