package unnamed;

public final class LayoutIds {
	public static final int activity_main = 2130903042;
}
