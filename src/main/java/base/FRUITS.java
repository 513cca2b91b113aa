/*
 * Lists the model file names for whole fruits and items and for smashed fruits, with named indices
 * into each list that Assets uses to pick files. The whole list has eleven entries and the smashed
 * list seven, covering watermelon through lemon only.
 */
package base;

public class FRUITS
{
    public static final String[] FILES_MODEL_FRUITS = {
            "watermelon.g3db",
            "strawberry.g3db",
            "pear.g3db",
            "cherry.g3db",
            "banana.g3db",
            "orange.g3db",
            "lemon.g3db",
            "watch_add.g3db",
            "watch_sub.g3db",
            "knife.g3db",
            "heart.g3db"
    };

    public static final String[] FILES_MODEL_SMASHED_FRUITS = {
            "watermelon_smashed.g3db",
            "strawberry_smashed.g3db",
            "pear_smashed.g3db",
            "cherry_smashed.g3db",
            "banana_smashed.g3db",
            "orange_smashed.g3db",
            "lemon_smashed.g3db"
    };

    /**
     * Each constant must equal its file's position in FILES_MODEL_FRUITS; reordering the array
     * without changing these breaks every lookup.
     */
    public static final int WATERMELON = 0;
    public static final int STRAWBERRY = 1;
    public static final int PEAR = 2;
    public static final int CHERRY = 3;
    public static final int BANANA = 4;
    public static final int ORANGE = 5;
    public static final int LEMON = 6;
    public static final int WATCHADD = 7;
    public static final int WATCHSUB = 8;
    public static final int KNIFE = 9;
    public static final int HEART = 10;

    /**
     * Smashed indices match the whole-fruit ones, so a fruit index from 0 to 6 also selects its
     * smashed file.
     */
    public static final int SMASHEDWATERMELON = 0;
    public static final int SMASHEDSTRAWBERRY = 1;
    public static final int SMASHEDPEAR = 2;
    public static final int SMASHEDCHERRY = 3;
    public static final int SMASHEDBANANA = 4;
    public static final int SMASHEDORANGE = 5;
    public static final int SMASHEDLEMON = 6;



    public static final int[] FRUIT_TYPES = {
            WATERMELON, STRAWBERRY, PEAR, CHERRY,
            BANANA, ORANGE, LEMON, WATCHADD, WATCHSUB, KNIFE, HEART
    };


    /**
     * Returns 11, the length of FRUIT_TYPES, which counts the watches, knife and heart as well as
     * the fruits.
     */
    public static int getNumberOfFruits()
    {
        return FRUIT_TYPES.length;
    }


}
