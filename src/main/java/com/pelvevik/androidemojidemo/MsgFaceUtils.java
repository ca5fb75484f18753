/*
 * Pairs 220 bracketed text tokens with drawable resource ids through two parallel static arrays,
 * matched only by position. A token's index in faceImgNames is the index of its image in faceImgs.
 * Turning a token into an image means finding its index in the first array and reading the same
 * index in the second, and the reverse works the same way. Both arrays are filled once, when the
 * class is first loaded, and no method guards them. The whole contract is that the two arrays keep
 * the same length and the same order.
 */
package com.pelvevik.androidemojidemo;

import com.jalsaza.universitystrategy.R;

/**
 * Holds only static data. The ids come from the R class of the imported package, not this one, so
 * every drawable named below must exist among that package's resources or the build fails.
 * Likewise, a token added to the names array needs a matching drawable added at the same spot in
 * the ids array.
 */
public class MsgFaceUtils {
    /**
     * Tokens in lookup order, 220 of them, each written with its square brackets, so any exact
     * comparison against an entry must include the brackets as well. Letter case is kept exactly
     * as written: most entries pair a lowercase f with other letters in uppercase, as in [1f60A]
     * or [26fA], while the last nine are all uppercase, as in [1F4AF]. So String.equals would
     * treat [1f4af] or [1F60A] as unknown. Blank lines inside the initializer only group the
     * entries, and the trailing comma adds nothing; index 54, [2660], starts the second group.
     */
    public static String[] faceImgNames = new String[]{
            "[263A]", "[1f601]", "[1f602]", "[1f603]", "[1f604]",
            "[1f609]", "[1f60A]", "[1f60C]", "[1f60D]", "[1f60f]",
            "[1f612]", "[1f613]", "[1f614]", "[1f616]", "[1f618]",
            "[1f61A]", "[1f61C]", "[1f61D]", "[1f61E]", "[1f620]",
            "[1f621]", "[1f622]", "[1f623]", "[1f625]", "[1f628]",
            "[1f62A]", "[1f62D]", "[1f630]", "[1f631]", "[1f632]",
            "[1f633]", "[1f637]", "[2600]", "[2601]", "[260E]",
            "[2614]", "[2615]", "[261D]", "[270A]", "[270B]",
            "[1f442]", "[1f443]", "[1f444]", "[1f446]", "[1f447]",
            "[1f448]", "[1f449]", "[1f44A]", "[1f44B]", "[1f44C]",
            "[1f44D]", "[1f44E]", "[1f44f]", "[1f450]",

            "[2660]", "[2663]", "[2665]", "[2666]", "[2668]",
            "[267f]", "[26A0]", "[26A1]", "[26BD]", "[26BE]",
            "[26C4]", "[26CE]", "[26EA]", "[26f2]", "[26f3]",
            "[26f5]", "[26fA]", "[26fD]", "[2702]", "[2708]",
            "[270C]", "[2728]", "[2733]", "[2734]", "[274C]",
            "[2753]", "[2754]", "[2755]", "[2757]", "[2764]",

            "[27Bf]", "[2B50]", "[2B55]", "[303D]", "[3297]",
            "[3299]", "[1f201]", "[1f202]", "[1f21A]", "[1f22f]",
            "[1f233]", "[1f235]", "[1f236]", "[1f237]", "[1f238]",
            "[1f239]", "[1f23A]", "[1f250]", "[1f300]", "[1f302]",
            "[1f303]", "[1f304]", "[1f305]", "[1f306]", "[1f307]",
            "[1f308]", "[1f30A]", "[1f319]", "[1f31f]", "[1f334]",
            "[1f335]", "[1f337]", "[1f338]", "[1f339]", "[1f33A]",
            "[1f33B]", "[1f33E]", "[1f340]", "[1f341]", "[1f342]",
            "[1f343]", "[1f345]", "[1f346]", "[1f349]", "[1f34A]",

            "[1f34E]", "[1f353]", "[1f354]", "[1f358]", "[1f359]",
            "[1f35A]", "[1f35B]", "[1f35C]", "[1f35D]", "[1f35E]",
            "[1f35f]", "[1f361]", "[1f362]", "[1f363]", "[1f366]",
            "[1f367]", "[1f370]", "[1f371]", "[1f372]", "[1f373]",
            "[1f374]", "[1f375]", "[1f376]", "[1f378]", "[1f37A]",
            "[1f37B]", "[1f380]", "[1f381]", "[1f382]", "[1f383]",
            "[1f384]", "[1f385]", "[1f386]", "[1f387]", "[1f388]",
            "[1f389]", "[1f38C]", "[1f38D]", "[1f38E]", "[1f38f]",
            "[1f390]", "[1f391]", "[1f392]", "[1f393]", "[1f3A1]",

            "[1f3A2]", "[1f3A4]", "[1f3A5]", "[1f3A6]", "[1f3A7]",
            "[1f3A8]", "[1f3A9]", "[1f3AB]", "[1f3AC]", "[1f3Af]",
            "[1f3B0]", "[1f3B1]", "[1f3B5]", "[1f3B6]", "[1f3B7]",
            "[1f3B8]", "[1f3BA]", "[1f3BE]", "[1f3Bf]", "[1f3C0]",
            "[1f3C1]", "[1f3C3]", "[1f3C4]", "[1f3C6]", "[1f3C8]",
            "[1f3CA]", "[1f3E0]", "[1f3E2]", "[1f3E3]", "[1f3E5]",
            "[1f3E6]", "[1f3E7]", "[1f3E8]", "[1f3E9]", "[1f3EA]",
            "[1f3EB]", "[1f3EC]",

            "[1F4AF]", "[1F3C7]", "[1F3C2]", "[1F6A3]", "[1F64F]",
            "[1F68A]", "[1F481]", "[1F486]", "[1F487]",
    };
    /**
     * Drawable ids in the same order as faceImgNames, so index i here is the image for the token
     * at index i there: index 0 pairs [263A] with emoji_263a, index 6 pairs [1f60A] with
     * emoji_1f60a, and the last, index 219, pairs [1F487] with emoji_1f487. Each resource name is
     * emoji_ followed by the token without brackets, lowercased, since resource names are
     * lowercase. Both arrays are public and static, so inserting, removing or reordering an entry
     * here without the same edit in faceImgNames shifts every later pair onto the wrong image, and
     * unequal lengths leave some indexes without a partner.
     */
    public static int[] faceImgs = new int[]{
            R.drawable.emoji_263a, R.drawable.emoji_1f601, R.drawable.emoji_1f602, R.drawable.emoji_1f603, R.drawable.emoji_1f604,
            R.drawable.emoji_1f609, R.drawable.emoji_1f60a, R.drawable.emoji_1f60c, R.drawable.emoji_1f60d, R.drawable.emoji_1f60f,
            R.drawable.emoji_1f612, R.drawable.emoji_1f613, R.drawable.emoji_1f614, R.drawable.emoji_1f616, R.drawable.emoji_1f618,
            R.drawable.emoji_1f61a, R.drawable.emoji_1f61c, R.drawable.emoji_1f61d, R.drawable.emoji_1f61e, R.drawable.emoji_1f620,
            R.drawable.emoji_1f621, R.drawable.emoji_1f622, R.drawable.emoji_1f623, R.drawable.emoji_1f625, R.drawable.emoji_1f628,
            R.drawable.emoji_1f62a, R.drawable.emoji_1f62d, R.drawable.emoji_1f630, R.drawable.emoji_1f631, R.drawable.emoji_1f632,
            R.drawable.emoji_1f633, R.drawable.emoji_1f637, R.drawable.emoji_2600, R.drawable.emoji_2601, R.drawable.emoji_260e,
            R.drawable.emoji_2614, R.drawable.emoji_2615, R.drawable.emoji_261d, R.drawable.emoji_270a, R.drawable.emoji_270b,
            R.drawable.emoji_1f442, R.drawable.emoji_1f443, R.drawable.emoji_1f444, R.drawable.emoji_1f446, R.drawable.emoji_1f447,
            R.drawable.emoji_1f448, R.drawable.emoji_1f449, R.drawable.emoji_1f44a, R.drawable.emoji_1f44b, R.drawable.emoji_1f44c,
            R.drawable.emoji_1f44d, R.drawable.emoji_1f44e, R.drawable.emoji_1f44f, R.drawable.emoji_1f450,

            R.drawable.emoji_2660, R.drawable.emoji_2663, R.drawable.emoji_2665, R.drawable.emoji_2666, R.drawable.emoji_2668,
            R.drawable.emoji_267f, R.drawable.emoji_26a0, R.drawable.emoji_26a1, R.drawable.emoji_26bd, R.drawable.emoji_26be,
            R.drawable.emoji_26c4, R.drawable.emoji_26ce, R.drawable.emoji_26ea, R.drawable.emoji_26f2, R.drawable.emoji_26f3,
            R.drawable.emoji_26f5, R.drawable.emoji_26fa, R.drawable.emoji_26fd, R.drawable.emoji_2702, R.drawable.emoji_2708,
            R.drawable.emoji_270c, R.drawable.emoji_2728, R.drawable.emoji_2733, R.drawable.emoji_2734, R.drawable.emoji_274c,
            R.drawable.emoji_2753, R.drawable.emoji_2754, R.drawable.emoji_2755, R.drawable.emoji_2757, R.drawable.emoji_2764,

            R.drawable.emoji_27bf, R.drawable.emoji_2b50, R.drawable.emoji_2b55, R.drawable.emoji_303d, R.drawable.emoji_3297,
            R.drawable.emoji_3299, R.drawable.emoji_1f201, R.drawable.emoji_1f202, R.drawable.emoji_1f21a, R.drawable.emoji_1f22f,
            R.drawable.emoji_1f233, R.drawable.emoji_1f235, R.drawable.emoji_1f236, R.drawable.emoji_1f237, R.drawable.emoji_1f238,
            R.drawable.emoji_1f239, R.drawable.emoji_1f23a, R.drawable.emoji_1f250, R.drawable.emoji_1f300, R.drawable.emoji_1f302,
            R.drawable.emoji_1f303, R.drawable.emoji_1f304, R.drawable.emoji_1f305, R.drawable.emoji_1f306, R.drawable.emoji_1f307,
            R.drawable.emoji_1f308, R.drawable.emoji_1f30a, R.drawable.emoji_1f319, R.drawable.emoji_1f31f, R.drawable.emoji_1f334,
            R.drawable.emoji_1f335, R.drawable.emoji_1f337, R.drawable.emoji_1f338, R.drawable.emoji_1f339, R.drawable.emoji_1f33a,
            R.drawable.emoji_1f33b, R.drawable.emoji_1f33e, R.drawable.emoji_1f340, R.drawable.emoji_1f341, R.drawable.emoji_1f342,
            R.drawable.emoji_1f343, R.drawable.emoji_1f345, R.drawable.emoji_1f346, R.drawable.emoji_1f349, R.drawable.emoji_1f34a,

            R.drawable.emoji_1f34e, R.drawable.emoji_1f353, R.drawable.emoji_1f354, R.drawable.emoji_1f358, R.drawable.emoji_1f359,
            R.drawable.emoji_1f35a, R.drawable.emoji_1f35b, R.drawable.emoji_1f35c, R.drawable.emoji_1f35d, R.drawable.emoji_1f35e,
            R.drawable.emoji_1f35f, R.drawable.emoji_1f361, R.drawable.emoji_1f362, R.drawable.emoji_1f363, R.drawable.emoji_1f366,
            R.drawable.emoji_1f367, R.drawable.emoji_1f370, R.drawable.emoji_1f371, R.drawable.emoji_1f372, R.drawable.emoji_1f373,
            R.drawable.emoji_1f374, R.drawable.emoji_1f375, R.drawable.emoji_1f376, R.drawable.emoji_1f378, R.drawable.emoji_1f37a,
            R.drawable.emoji_1f37b, R.drawable.emoji_1f380, R.drawable.emoji_1f381, R.drawable.emoji_1f382, R.drawable.emoji_1f383,
            R.drawable.emoji_1f384, R.drawable.emoji_1f385, R.drawable.emoji_1f386, R.drawable.emoji_1f387, R.drawable.emoji_1f388,
            R.drawable.emoji_1f389, R.drawable.emoji_1f38c, R.drawable.emoji_1f38d, R.drawable.emoji_1f38e, R.drawable.emoji_1f38f,
            R.drawable.emoji_1f390, R.drawable.emoji_1f391, R.drawable.emoji_1f392, R.drawable.emoji_1f393, R.drawable.emoji_1f3a1,

            R.drawable.emoji_1f3a2, R.drawable.emoji_1f3a4, R.drawable.emoji_1f3a5, R.drawable.emoji_1f3a6, R.drawable.emoji_1f3a7,
            R.drawable.emoji_1f3a8, R.drawable.emoji_1f3a9, R.drawable.emoji_1f3ab, R.drawable.emoji_1f3ac, R.drawable.emoji_1f3af,
            R.drawable.emoji_1f3b0, R.drawable.emoji_1f3b1, R.drawable.emoji_1f3b5, R.drawable.emoji_1f3b6, R.drawable.emoji_1f3b7,
            R.drawable.emoji_1f3b8, R.drawable.emoji_1f3ba, R.drawable.emoji_1f3be, R.drawable.emoji_1f3bf, R.drawable.emoji_1f3c0,
            R.drawable.emoji_1f3c1, R.drawable.emoji_1f3c3, R.drawable.emoji_1f3c4, R.drawable.emoji_1f3c6, R.drawable.emoji_1f3c8,
            R.drawable.emoji_1f3ca, R.drawable.emoji_1f3e0, R.drawable.emoji_1f3e2, R.drawable.emoji_1f3e3, R.drawable.emoji_1f3e5,
            R.drawable.emoji_1f3e6, R.drawable.emoji_1f3e7, R.drawable.emoji_1f3e8, R.drawable.emoji_1f3e9, R.drawable.emoji_1f3ea,
            R.drawable.emoji_1f3eb, R.drawable.emoji_1f3ec,

            R.drawable.emoji_1f4af, R.drawable.emoji_1f3c7, R.drawable.emoji_1f3c2, R.drawable.emoji_1f6a3, R.drawable.emoji_1f64f,
            R.drawable.emoji_1f68a, R.drawable.emoji_1f481, R.drawable.emoji_1f486, R.drawable.emoji_1f487,
    };
}
