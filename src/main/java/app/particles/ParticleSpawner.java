/*
 * Spawns pooled particles at random points around a rounded rectangle outline and pushes them
 * outward. spawn first configures the shared static layout: it resets the excluded edge set, sets
 * the corner size, copies the bounds and rebuilds the spans. It then draws uniform positions in
 * [0,1) along the perimeter. EdgeLayout maps each position to one of eight spans laid end to end,
 * four flat edges and four quarter-circle corners, and derives a point and an outward unit normal
 * from that span. Each particle copies its look and physics from a template state with small
 * random jitter and is added to the given system's particle list.
 */
package app.particles;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pools;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class ParticleSpawner {

	/**
	 * Shared by every spawn call, and each call overwrites its excluded set, corner size, bounds
	 * and spans, so its contents always reflect the most recent call.
	 */
	public static EdgeLayout layout = new EdgeLayout();

	/**
	 * Adds count particles. Passing no edges leaves every edge excluded, but the re-roll loop is
	 * then skipped, so particles may appear anywhere on the perimeter. A count of zero or less
	 * adds nothing but still reconfigures the layout.
	 */
	public static void spawn(ParticleSystem pool, Bounds bounds, int count,
			ParticleState state, EdgeLayout.Edge... edges) {
		// Mark every edge as excluded, then re-include the requested ones
		layout.excluded.addAll(Arrays.asList(EdgeLayout.Edge.values()));
		// Must be set before setBounds, which reads cornerSize to size the corner spans; with
		// scale 1 each corner span is 8 * 0.5 * π, about 12.57 long.
		layout.cornerSize = 8f;
		for (EdgeLayout.Edge edge : edges) {
			layout.excluded.remove(edge);
		}
		layout.setBounds(bounds);

		while (count > 0) {
			count--;
			float loc = MathUtils.random();
			// Keeps drawing until the position lands in a requested edge, so each requested edge
			// is chosen in proportion to its span length.
			while (edges.length > 0 && layout.excluded.contains(layout.edgeAt(loc).getKey())) {
				loc = MathUtils.random();
			}
			ParticleState particle = Pools.obtain(ParticleState.class);
			// pointAt returns the layout's reused position vector, so its coordinates are copied
			// out before any further pointAt call.
			Vector2 pos = layout.pointAt(loc);
			particle.x = pos.x;
			particle.y = pos.y;
			Vector2 norm = layout.normalAt(loc);
			// Speed is the template speed plus up to 50, multiplied per axis by the normal; on the
			// bottom edge the normal is (0, -1), so vx becomes 0 and vy is the negated jittered
			// vy.
			particle.vx = (state.vx + MathUtils.random() * 50f) * norm.x;
			particle.vy = (state.vy + MathUtils.random() * 50f) * norm.y;
			particle.region = state.region;
			// Scale gets up to 0.1 extra and drag up to 0.06 extra; the remaining fields are
			// copied unchanged from the template.
			particle.scale = state.scale + MathUtils.random() * 0.1f;
			particle.gravityAccel = state.gravityAccel;
			particle.drag = state.drag + MathUtils.random() * 0.06f;
			particle.fadeRate = state.fadeRate;
			particle.fadeStart = state.fadeStart;
			// Add the particle to the pool
			pool.particles.add(particle);
		}
	}

	/**
	 * Half-open interval [start, end) of distance along the perimeter; edgeAt assigns a position
	 * equal to end to the next span.
	 */
	public static final class Span {
		public float start, end;

		public Span(float start, float end) {
			this.start = start;
			this.end = end;
		}
	}

	/**
	 * pointAt uses scale as the corner radius: flat edges begin scale units in from each corner,
	 * and arc centres sit scale units inside the outline.
	 */
	public static final class Bounds {
		public float x, y, width, height, scale;
		public Bounds(float x, float y, float width, float height, float scale) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.scale = scale;
		}
	}

	public static final class EdgeLayout {

		public enum Edge {
			bottom, top, left, right, bottomLeft, topLeft, topRight, bottomRight
		}

		/**
		 * Private copy filled by setBounds, so later changes to the caller's Bounds have no effect
		 * until setBounds runs again.
		 */
		public Bounds bounds;

		public float cornerSize;
		/**
		 * Scratch vector returned by pointAt and overwritten on each call.
		 */
		public Vector2 position;
		/**
		 * Read only by spawn; edgeAt, normalAt and pointAt ignore it.
		 */
		public HashSet<Edge> excluded;

		/**
		 * Sum of all span lengths, equal to the end of the bottomRight span.
		 */
		public float perimeter;
		public HashMap<Edge, Span> spans;
		/**
		 * Builds the eight spans in the order bottom, top, left, right, then the four corners.
		 * With the default 1x1 bounds and scale 1, the flat spans run from [0,1) to [3,4) and each
		 * corner is π/2, giving a perimeter of about 10.28. cornerSize is not read here, so these
		 * corner lengths differ from those setBounds produces.
		 */
		public EdgeLayout() {
			this.spans = new HashMap<>();
			this.position = new Vector2();
			this.bounds = new Bounds(0f, 0f, 1f, 1f, 1f);
			this.excluded = new HashSet<>(Arrays.asList(Edge.values()));
			this.cornerSize = 10f;
			// Build spans
			float lastEnd = 0f;
			Span span;
			// Build flat spans
			span = new Span(lastEnd, this.bounds.height + lastEnd);
			lastEnd += span.end - span.start;
			spans.put(Edge.bottom, span);
			span = new Span(lastEnd, this.bounds.height + lastEnd);
			lastEnd += span.end - span.start;
			spans.put(Edge.top, span);
			span = new Span(lastEnd, this.bounds.width + lastEnd);
			lastEnd += span.end - span.start;
			spans.put(Edge.left, span);
			span = new Span(lastEnd, this.bounds.width + lastEnd);
			lastEnd += span.end - span.start;
			spans.put(Edge.right, span);
			// Build corner spans
			span = new Span(lastEnd, MathUtils.PI / 2f
					* this.bounds.scale + lastEnd);
			lastEnd += span.end - span.start;
			spans.put(Edge.bottomLeft, span);
			span = new Span(lastEnd, MathUtils.PI / 2f
					* this.bounds.scale + lastEnd);
			lastEnd += span.end - span.start;
			spans.put(Edge.topLeft, span);
			span = new Span(lastEnd, MathUtils.PI / 2f
					* this.bounds.scale + lastEnd);
			lastEnd += span.end - span.start;
			spans.put(Edge.topRight, span);
			span = new Span(lastEnd, MathUtils.PI / 2f
					* this.bounds.scale + lastEnd);
			lastEnd += span.end - span.start;
			spans.put(Edge.bottomRight, span);
			// Record perimeter
			this.perimeter = lastEnd;
		}

		/**
		 * Scales loc to a distance and scans the spans; because spans do not overlap, map
		 * iteration order does not matter. Returns null when the distance lies in no span, for
		 * example when loc is 1 or negative.
		 */
		public Map.Entry<Edge, Span> edgeAt(float loc) {
			// Find the target span
			float pos = ((float) this.perimeter) * loc;

			for (Map.Entry<Edge, Span> span : spans.entrySet()) {
				boolean found = pos >= span.getValue().start
						&& pos < span.getValue().end;
				if (found) {
					// Our span is found, return
					return span;
				}

			}
			return null;
		}

		/**
		 * Returns a new outward unit vector. On a corner, span is the fraction travelled through
		 * it, and the start direction is rotated counterclockwise by up to 90 degrees. Halfway
		 * through bottomLeft, (-1, 0) turns 45 degrees to about (-0.71, -0.71), and at its end it
		 * reaches (0, -1), the bottom edge's normal.
		 */
		public Vector2 normalAt(float loc) {
			// Find span
			Map.Entry<Edge, Span> entry = edgeAt(loc);
			float pos = ((float) this.perimeter) * loc;
			float span = -1;
			boolean found = pos >= entry.getValue().start
					&& pos < entry.getValue().end;
			if (found) {
				span = (pos - entry.getValue().start)
						/ (entry.getValue().end - entry.getValue().start);
			}
			Vector2 normal = new Vector2();
			switch (entry.getKey()) {
				case bottom:
					normal.x = 0f;
					normal.y = -1f;
					break;
				case top:
					normal.x = 0f;
					normal.y = 1f;
					break;
				case left:
					normal.x = -1f;
					normal.y = 0f;
					break;
				case right:
					normal.x = 1f;
					normal.y = 0f;
					break;
				case bottomLeft:
					normal.x = -1f;
					normal.y = 0f;
					normal.rotate(span * 90f);
					break;
				case topLeft:
					normal.x = 0f;
					normal.y = 1f;
					normal.rotate(span * 90f);
					break;
				case topRight:
					normal.x = 1f;
					normal.y = 0f;
					normal.rotate(span * 90f);
					break;
				case bottomRight:
					normal.x = 0f;
					normal.y = -1f;
					normal.rotate(span * 90f);
					break;
				default:
					break;
			}
			return normal;
		}

		/**
		 * For flat edges, offset is the raw distance into the span plus a scale-unit inset; with x
		 * 0, y 0, scale 1, a distance of 20 on bottom gives (21, 0). For corners, the rotated unit
		 * vector is scaled by bounds.scale and moved to that corner's centre, so the arc radius is
		 * scale whatever the span length.
		 */
		public Vector2 pointAt(float loc) {
			// Find span
			Map.Entry<Edge, Span> entry = edgeAt(loc);
			float pos = ((float) this.perimeter) * loc;
			float offset = pos - entry.getValue().start;
			float span = -1;
			boolean found = pos >= entry.getValue().start
					&& pos < entry.getValue().end;
			if (found) {
				span = (pos - entry.getValue().start)
						/ (entry.getValue().end - entry.getValue().start);
			}
			Vector2 coord = this.position;
			switch (entry.getKey()) {
				case bottom:
					coord.x = this.bounds.x + this.bounds.scale + offset;
					coord.y = this.bounds.y;
					break;
				case top:
					coord.x = this.bounds.x + this.bounds.scale + offset;
					// Top lies at y + 2 * scale + width, and right at x + 2 * scale + height.
					coord.y = this.bounds.y + this.bounds.scale * 2 + this.bounds.width;
					break;
				case left:
					coord.x = this.bounds.x;
					coord.y = this.bounds.y + this.bounds.scale + offset;
					break;
				case right:
					coord.x = this.bounds.x + this.bounds.scale * 2 + this.bounds.height;
					coord.y = this.bounds.y + this.bounds.scale + offset;
					break;
				case bottomLeft:
					coord.x = -1f;
					coord.y = 0f;
					coord.rotate(span * 90f);
					coord.scl(this.bounds.scale);
					coord.x += this.bounds.x + this.bounds.scale;
					coord.y += this.bounds.y + this.bounds.scale;
					break;
				case topLeft:
					coord.x = 0f;
					coord.y = 1f;
					coord.rotate(span * 90f);
					coord.scl(this.bounds.scale);
					coord.x += this.bounds.x + this.bounds.scale;
					// Adding 2 * scale + width - scale puts this arc's centre scale units below
					// the top edge line.
					coord.y += this.bounds.y + this.bounds.scale * 2 + this.bounds.width - this.bounds.scale;
					break;
				case topRight:
					coord.x = 1f;
					coord.y = 0f;
					coord.rotate(span * 90f);
					coord.scl(this.bounds.scale);
					coord.x += this.bounds.x + this.bounds.scale * 2 + this.bounds.height - this.bounds.scale;
					coord.y += this.bounds.y + this.bounds.scale * 2 + this.bounds.width - this.bounds.scale;
					break;
				case bottomRight:
					coord.x = 0f;
					coord.y = -1f;
					coord.rotate(span * 90f);
					coord.scl(this.bounds.scale);
					coord.x += this.bounds.x + this.bounds.scale * 2 + this.bounds.height - this.bounds.scale;
					coord.y += this.bounds.y + this.bounds.scale;
					break;
				default:
					break;
			}
			return coord;
		}

		/**
		 * Copies the fields, then rebuilds span starts and ends in the constructor's order. Bottom
		 * and top use height, left and right use width, and each corner is cornerSize * π/2 *
		 * scale long. With height 50, width 100, scale 1 and cornerSize 8, this gives bottom
		 * [0,50), top [50,100), left [100,200), right [200,300), corners of about 12.57 each, and
		 * a perimeter of about 350.27.
		 */
		public void setBounds(Bounds bounds) {
			this.bounds.x = bounds.x;
			this.bounds.y = bounds.y;
			this.bounds.width = bounds.width;
			this.bounds.height = bounds.height;
			this.bounds.scale = bounds.scale;
			float lastEnd = 0f;
			Span span;
			// Build flat spans
			span = this.spans.get(Edge.bottom);
			span.start = lastEnd;
			span.end = this.bounds.height + lastEnd;
			span = this.spans.get(Edge.bottom);
			lastEnd += span.end - span.start;
			span = this.spans.get(Edge.top);
			span.start = lastEnd;
			span.end = this.bounds.height + lastEnd;
			span = this.spans.get(Edge.top);
			lastEnd += span.end - span.start;
			span = this.spans.get(Edge.left);
			span.start = lastEnd;
			span.end = this.bounds.width + lastEnd;
			span = this.spans.get(Edge.left);
			lastEnd += span.end - span.start;
			span = this.spans.get(Edge.right);
			span.start = lastEnd;
			span.end = this.bounds.width + lastEnd;
			span = this.spans.get(Edge.right);
			lastEnd += span.end - span.start;
			// Build corner spans
			span = this.spans.get(Edge.bottomLeft);
			span.start = lastEnd;
			span.end = this.cornerSize * 0.5f * MathUtils.PI
					* this.bounds.scale + lastEnd;
			span = this.spans.get(Edge.bottomLeft);
			lastEnd += span.end - span.start;
			span = this.spans.get(Edge.topLeft);
			span.start = lastEnd;
			span.end = this.cornerSize * 0.5f * MathUtils.PI
					* this.bounds.scale + lastEnd;
			span = this.spans.get(Edge.topLeft);
			lastEnd += span.end - span.start;
			span = this.spans.get(Edge.topRight);
			span.start = lastEnd;
			span.end = this.cornerSize * 0.5f * MathUtils.PI
					* this.bounds.scale + lastEnd;
			span = this.spans.get(Edge.topRight);
			lastEnd += span.end - span.start;
			span = this.spans.get(Edge.bottomRight);
			span.start = lastEnd;
			span.end = this.cornerSize * 0.5f * MathUtils.PI
					* this.bounds.scale + lastEnd;
			span = this.spans.get(Edge.bottomRight);
			// Record perimeter
			this.perimeter = span.end - span.start + lastEnd;
		}
	}
}
