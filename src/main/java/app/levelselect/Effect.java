package app.levelselect;

/**
 * Base of the effects that run beside the game, such as LightBlinker.
 */
public class Effect
{
}
