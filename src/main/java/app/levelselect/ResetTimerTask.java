package app.levelselect;

import java.util.TimerTask;

final class ResetTimerTask extends TimerTask
{
		private final GameTimer timer;

		ResetTimerTask(final GameTimer timer)
		{
			this.timer = timer;
			System.currentTimeMillis();
		}

		public final void run()
		{
			// Every tick hands the timer to GameTimer.reset. The currentTimeMillis results are
			// thrown away.
			GameTimer.reset(this.timer);
			System.currentTimeMillis();
		}
}
