/*
 * Drives a Spine car animation: track 1 plays the driving loop and track 3 plays one-shot turn
 * clips between four facings. turnState records the facing reached by the last queued turn (0
 * front, 1 left, 2 right, 3 back, as the clip names show). onStep, updateHeading and turnToFront
 * each pick the turn clip from that state and the requested direction. The listener added in the
 * constructor clears the turn flags once the queued turns on track 3 are done, and reset returns
 * the actor to its setup pose for pooling.
 */
package app.effects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import app.render.assets.GameRegions;
import app.spine.AnimationPlayer;

public final class CarActor extends AnimationPlayer implements Pool.Poolable {
  /**
   * Set by onStep and turnToFront while a turn plays; cleared by the listener, startIdle and
   * reset.
   */
  public boolean turning = false;
  /**
   * Set by updateHeading when it starts a turn; only the listener clears it.
   */
  public boolean turnPending = false;
  /**
   * Heading from the previous updateHeading call, used to tell a rising angle from a falling one.
   */
  public float lastAngle = 0.0F;
  public int turnState;

  public CarActor() {
    super(GameRegions.sceneryPreset);
    this.animation.addListener(new AnimationState.AnimationStateListener() {
      @Override
      public final void dispose(AnimationState.TrackEntry entry) {
      }

      @Override
      public final void end(AnimationState.TrackEntry entry) {
      }

      @Override
      public final void interrupt(AnimationState.TrackEntry entry) {
      }

      @Override
      public final void start(AnimationState.TrackEntry entry) {
      }

      // clears the turn flags once every queued turn on track 3 has finished
      @Override
      public final void complete(AnimationState.TrackEntry track) {
        switch (track.getAnimation().getName()) {
          case "turn_right_to_front":
          case "turn_right_to_back":
          case "turn_left_to_back":
          case "turn_front_to_right":
          case "turn_left_to_front":
          case "turn_front_to_left":
          case "turn_back_to_left":
          case "turn_back_to_right":
            Array tracks = CarActor.this.animation.getTracks();
            // With three or fewer tracks nothing is on track 3, so the loop is skipped and the
            // flags clear at once.
            AnimationState.TrackEntry entry = tracks.size > 3 ? (AnimationState.TrackEntry)tracks.get(3) : null;

            for (; entry != null; entry = entry.getNext()) {
              // The walk follows getNext through the queued entries; if any has not reached its
              // animation end the method returns, and the flags stay set until a later completion.
              if (!(entry.getTrackTime() >= entry.getAnimationEnd() - 0.0F)) {
                return;
              }
            }

            CarActor.this.turning = false;
            CarActor.this.turnPending = false;
            break;
          default:
            break;
        }
      }

      @Override
      public final void event(AnimationState.TrackEntry entry, Event event) {
      }
    });
  }

  @Override
  public final void update(float delta) {
    super.update(delta);
  }

  @Override
  public final AnimationState.TrackEntry setAnimation(int trackIndex, String name, boolean loop) {
    return super.setAnimation(trackIndex, name, loop);
  }

  /**
   * Resets turning and turnState but leaves turnPending and lastAngle as they were.
   */
  public final void startIdle() {
    super.setAnimation(1, "idle_driving", true);
    super.setAnimation(3, "static_front", false);
    this.turnState = 0;
    this.turning = false;
  }

  /** The car has parked: it stops the driving loop. */
  public final void stop() {
    this.animation.clearTrack(1);
  }

  public final void turnToFront() {
    // From left or right one clip returns to front, from back two are queued, and in state 0
    // nothing happens.
    switch(this.turnState) {
      case 1:
        super.setAnimation(3, "turn_left_to_front", false);
        this.turnState = 0;
        this.turning = true;
        return;
      case 2:
        super.setAnimation(3, "turn_right_to_front", false);
        this.turnState = 0;
        this.turning = true;
        return;
      case 3:
        // The second turn is queued on track 3 after the first: back to right, then right to
        // front.
        super.setAnimation(3, "turn_back_to_right", false);
        this.animation.addAnimation(3, "turn_right_to_front", false, 0.0F);
        this.turnState = 0;
        this.turning = true;
      default:
    }
  }

  public final void updateHeading(float angle) {
    // Java's % keeps the sign, so -30 stays -30 and lies outside every window below, while 370
    // becomes 10.
    angle %= 360.0F;
    // Each state has two windows, and the angle must also move in that window's direction compared
    // with lastAngle. Example: in state 0 with lastAngle 10, angle 20 rises inside (1, 45) and
    // starts turn_front_to_right, giving state 2.
    switch(this.turnState) {
      case 0:
        if (angle > this.lastAngle && angle > 1.0F && angle < 45.0F) {
          super.setAnimation(3, "turn_front_to_right", false);
          this.turnState = 2;
          this.turnPending = true;
        } else if (angle < this.lastAngle && angle < 359.0F && angle > 315.0F) {
          super.setAnimation(3, "turn_front_to_left", false);
          this.turnState = 1;
          this.turnPending = true;
        }
        break;
      case 1:
        if (angle > this.lastAngle && angle > 271.0F && angle < 300.0F) {
          super.setAnimation(3, "turn_left_to_front", false);
          this.turnState = 0;
          this.turnPending = true;
        } else if (angle < this.lastAngle && angle < 269.0F && angle > 215.0F) {
          super.setAnimation(3, "turn_left_to_back", false);
          this.turnState = 3;
          this.turnPending = true;
        }
        break;
      case 2:
        if (angle < this.lastAngle && angle < 89.0F && angle > 59.0F) {
          super.setAnimation(3, "turn_right_to_front", false);
          this.turnState = 0;
          this.turnPending = true;
        } else if (angle > this.lastAngle && angle > 91.0F && angle < 130.0F) {
          super.setAnimation(3, "turn_right_to_back", false);
          this.turnState = 3;
          this.turnPending = true;
        }
        break;
      case 3:
        if (angle > this.lastAngle && angle > 181.0F && angle < 230.0F) {
          super.setAnimation(3, "turn_back_to_left", false);
          this.turnState = 1;
          this.turnPending = true;
        } else if (angle < this.lastAngle && angle < 179.0F && angle > 150.0F) {
          super.setAnimation(3, "turn_back_to_right", false);
          this.turnState = 2;
          this.turnPending = true;
        }
    }

    // lastAngle updates on every call, including calls that start no turn.
    this.lastAngle = angle;
  }

  public final void onStep(BoardCell from, BoardCell to) {
    // Each state turns for three of the four neighbours; the fourth (down for 0, left for 1, right
    // for 2, up for 3) leaves the animation unchanged.
    switch(this.turnState) {
      case 0:
        if (from.getLeftNeighbor() == to) {
          super.setAnimation(3, "turn_front_to_left", false);
          this.turnState = 1;
          this.turning = true;
        } else if (from.getRightNeighbor() == to) {
          super.setAnimation(3, "turn_front_to_right", false);
          this.turnState = 2;
          this.turning = true;
        } else if (from.getUpNeighbor() == to) {
          // There is no direct front-to-back clip, so one side is chosen at random and two turns
          // are queued.
          if (MathUtils.randomBoolean()) {
            super.setAnimation(3, "turn_front_to_right", false);
            this.animation.addAnimation(3, "turn_right_to_back", false, 0.0F);
          } else {
            super.setAnimation(3, "turn_front_to_left", false);
            this.animation.addAnimation(3, "turn_left_to_back", false, 0.0F);
          }
          this.turnState = 3;
          this.turning = true;
        }
        break;
      case 1:
        if (from.getUpNeighbor() == to) {
          super.setAnimation(3, "turn_left_to_back", false);
          this.turnState = 3;
          this.turning = true;
        } else if (from.getDownNeighbor() == to) {
          super.setAnimation(3, "turn_left_to_front", false);
          this.turnState = 0;
          this.turning = true;
        } else if (from.getRightNeighbor() == to) {
          // There is no direct left-to-right clip, so the turn passes through back with a second
          // queued clip.
          super.setAnimation(3, "turn_left_to_back", false);
          this.animation.addAnimation(3, "turn_back_to_right", false, 0.0F);
          this.turnState = 2;
          this.turning = true;
        }
        break;
      case 2:
        if (from.getUpNeighbor() == to) {
          super.setAnimation(3, "turn_right_to_back", false);
          this.turnState = 3;
          this.turning = true;
        } else if (from.getDownNeighbor() == to) {
          super.setAnimation(3, "turn_right_to_front", false);
          this.turnState = 0;
          this.turning = true;
        } else if (from.getLeftNeighbor() == to) {
          super.setAnimation(3, "turn_right_to_back", false);
          this.animation.addAnimation(3, "turn_back_to_left", false, 0.0F);
          this.turnState = 1;
          this.turning = true;
        }
        break;
      case 3:
        if (from.getLeftNeighbor() == to) {
          super.setAnimation(3, "turn_back_to_left", false);
          this.turnState = 1;
          this.turning = true;
        } else if (from.getRightNeighbor() == to) {
          super.setAnimation(3, "turn_back_to_right", false);
          this.turnState = 2;
          this.turning = true;
        } else if (from.getDownNeighbor() == to) {
          super.setAnimation(3, "turn_back_to_right", false);
          this.animation.addAnimation(3, "turn_right_to_front", false, 0.0F);
          this.turnState = 0;
          this.turning = true;
        }
        break;
      default:
        break;
    }
  }

  @Override
  public final void reset() {
    // Clears every track, including track 1's loop; turnPending and lastAngle keep their values.
    this.animation.clearTracks();
    this.skeleton.setToSetupPose();
    this.turning = false;
    this.turnState = 0;
  }
}
