package app.levelselect;

import java.util.TimerTask;

final class ResetTimerTask extends TimerTask
{
		private final GameTimer timer;

		ResetTimerTask(final GameTimer timer)
		{
			this.timer = timer;
		}

		public final void run()
		{
			// Every tick hands the timer to GameTimer.reset.
			GameTimer.reset(this.timer);
		}
}
