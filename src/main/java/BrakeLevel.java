/*
 * Runs the player's car for one race level. Key handlers set flags. Each non-loading update turns
 * those flags and a scroll-derived input axis into movement-state changes, moves the car sideways
 * through rangeX, advances the race timer through rangeY, then plays out collisions, door stops
 * and arrival over several frames. Three guarded state machines hold the state: state (0..12),
 * phase (15..21) and stage (13/14). Each changes only through its change method, which runs an
 * effect and commits the value only when the move from the current value is listed. Call initLevel
 * after layoutIndex and the sprite are set, and run update once per frame before paint.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Inherited flags take on roles here. Left press sets visible, right press sets active, and each
 * press clears the other. dirty is set while the brake is held and selects rangeY.decelerate.
 * locked selects the accelerating timer path in chooseFrameTime.
 */
public final class BrakeLevel extends Actor {

	// Estado de movimento (0..12)
	public byte state = 0;

	// Proximidade da zona de parada: 13 = dentro, 14 = fora
	public byte stage = 13;

	// Direção do ajuste final na chegada: -1, 0 ou 1
	private byte steerDirection = 0;

	/**
	 * Read each non-loading frame from TrackRenderer.getScrollSpeed(). Its sign chooses drift
	 * state 5 or 6, and its size feeds axisStep in updateSpeed: inputAxis 10 gives s2 = 50, so
	 * axisStep = 2.
	 */
	private int inputAxis = 0;

	// Índice passado para getRacerSpeed; -1 = padrão
	public byte hitRacerIndex = -1;
	private String brakeImagePath = "/luzfreno";
	private String crashImagePath = "/choque";
	private Sprite brakeSprite = null;  // luz de freio
	private Sprite crashSprite = null;  // efeito de batida (3 frames)
	private Sprite leftDoorSprite = null;
	private Sprite rightDoorSprite = null;
	/**
	 * initLevel fills only the layoutSlots row for this index, and paint reads that row by
	 * sprite.frame. Brake-light positions therefore exist only for indexes 0..3 and frames 0..2.
	 */
	public byte layoutIndex = -1;
	/**
	 * The coordinates are absolute and computed once in initLevel from baseX and posY, so later
	 * changes to those fields do not move the lights.
	 */
	private int[][][] layoutSlots = null; // posições das luzes de freio: [layout][frame][x1, y1, x2, y2]

	/**
	 * Drops by 2 on each of the first warmupFrames frames of a hit or stop phase and sets how many
	 * bar segments paint draws.
	 */
	public int energy = 100;

	// Frames em que a energia cai após uma colisão (conforme a dificuldade)
	private byte warmupFrames = 0;

	/**
	 * At full energy, 100 * 50 / 100 = 50 segments. Each segment is 2 px wide at a 3 px stride, so
	 * together they span the 150 px bar.
	 */
	private byte energyScale = 50;   // energy * energyScale / 100 = número de segmentos da barra

	public long score = 0;

	/**
	 * Holds the already-scaled timer left by the previous finishFrame, so frameTime -
	 * frameStartTime is this frame's timer progress.
	 */
	private long frameStartTime = 0L;  // timer no início do update()
	private long frameTime = 0L;  // timer no final do update()

	/**
	 * When the sum reaches 100 it resets to 0 and the excess is dropped. Deltas 40, 40 and 30
	 * reach 110, add 10 to score only if gameState is 1, and restart from 0.
	 */
	private long tickAccumulator = 0L;   // soma 10 pontos ao score a cada 100 ticks acumulados

	/**
	 * Advances every 4th counter frame while speed > 0, capped at 3. It is used as the door sprite
	 * frame in phases 19/20 and reset by resetRun.
	 */
	private byte pushCount = 0;    // frame atual do sprite de porta (0..3)

	/**
	 * Set by applyDrop when posX leaves the ±130 window around baseX, and cleared by clearDrop
	 * when posX returns.
	 */
	public byte dropDirection = 0; // -1 ou 1 ao entrar na zona de parada por um dos lados
	/**
	 * Reset to 200 by initLevel. It gains 10 per hit, 20 per door stop and 20 each time the car
	 * leaves the stop zone.
	 */
	public int bonus = 200;

	/**
	 * Makes updateLoading set rangeY.step = 1 only the first time gameState 6 is seen.
	 */
	private boolean tutorialShown = false;

	// Estado dos botões guardado durante a colisão
	private boolean savedLeftHeld = false;
	/**
	 * computeTarget copies visible/active here before clearing them. When a hit phase ends after
	 * 20 frames, each flag is restored only if its key is still held.
	 */
	private boolean savedRightHeld = false;
	/**
	 * Tracks the physical key separately from visible/active. A press sets it only outside phases
	 * 19..21, but a release always clears it, so a key let go during a hit is not restored.
	 */
	private boolean leftHeld = false;
	private boolean rightHeld = false;

	public BrakeLevel(RaceController game) {
		super(game);
		locked = false;
		// Sets the number of frames that lose energy per hit. Difficulty 2 gives 15 frames, which
		// costs 30 energy.
		warmupFrames = (byte) ((game.getDifficulty() * 5) + 5);
	}
	
	/**
	 * Resets counter, phase (to 15) and bonus, creates the brake and crash sprites, then fills the
	 * brake-light slots for the current layoutIndex.
	 */
	public final void initLevel(int x, int y, int time, int startSpeed, int maxSpeed, byte pending, byte frame) {
		super.setup(x, y, time, startSpeed, maxSpeed, pending, frame, false);

		counter = 0;
		phase = 15;
		bonus = 200;

		brakeSprite = new Sprite(brakeImagePath, 1, 1);
		crashSprite = new Sprite(crashImagePath, 3, 3);

		// 4 layouts com 3 frames x 4 coordenadas (x1, y1, x2, y2)
		layoutSlots = new int[4][3][4];

		// Rows for the other layouts stay all zero. Any index other than 0..3 fills nothing.
		switch (layoutIndex) {
		case 0:
			layoutSlots[0][0][0] = baseX + 2;
			layoutSlots[0][0][1] = posY + 8;
			layoutSlots[0][0][2] = baseX + 28;
			layoutSlots[0][0][3] = posY + 9;
			layoutSlots[0][1][0] = baseX + 5;
			layoutSlots[0][1][1] = posY + 9;
			layoutSlots[0][1][2] = baseX + 37;
			layoutSlots[0][1][3] = posY + 9;
			layoutSlots[0][2][0] = baseX + 14;
			layoutSlots[0][2][1] = posY + 9;
			layoutSlots[0][2][2] = baseX + 40;
			layoutSlots[0][2][3] = posY + 8;
			break;
		case 1:
			layoutSlots[1][0][0] = baseX + 2;
			layoutSlots[1][0][1] = posY + 9;
			layoutSlots[1][0][2] = baseX + 30;
			layoutSlots[1][0][3] = posY + 8;
			layoutSlots[1][1][0] = baseX + 4;
			layoutSlots[1][1][1] = posY + 8;
			layoutSlots[1][1][2] = baseX + 37;
			layoutSlots[1][1][3] = posY + 8;
			layoutSlots[1][2][0] = baseX + 13;
			layoutSlots[1][2][1] = posY + 8;
			layoutSlots[1][2][2] = baseX + 41;
			layoutSlots[1][2][3] = posY + 9;
			break;
		case 2:
			layoutSlots[2][0][0] = baseX + 4;
			layoutSlots[2][0][1] = posY + 5;
			layoutSlots[2][0][2] = baseX + 28;
			layoutSlots[2][0][3] = posY + 5;
			layoutSlots[2][1][0] = baseX + 8;
			layoutSlots[2][1][1] = posY + 7;
			layoutSlots[2][1][2] = baseX + 35;
			layoutSlots[2][1][3] = posY + 7;
			layoutSlots[2][2][0] = baseX + 16;
			layoutSlots[2][2][1] = posY + 5;
			layoutSlots[2][2][2] = baseX + 40;
			layoutSlots[2][2][3] = posY + 5;
			break;
		case 3:
			layoutSlots[3][0][0] = baseX + 2;
			layoutSlots[3][0][1] = posY + 9;
			layoutSlots[3][0][2] = baseX + 30;
			layoutSlots[3][0][3] = posY + 8;
			layoutSlots[3][1][0] = baseX + 4;
			layoutSlots[3][1][1] = posY + 8;
			layoutSlots[3][1][2] = baseX + 37;
			layoutSlots[3][1][3] = posY + 8;
			layoutSlots[3][2][0] = baseX + 13;
			layoutSlots[3][2][1] = posY + 8;
			layoutSlots[3][2][2] = baseX + 41;
			layoutSlots[3][2][3] = posY + 9;
			break;
		}
	}
	
	public final void setSprite(Sprite sprite) {
		super.setSprite(sprite);
	}

	/**
	 * Libera os sprites e o layout para que a GC possa recolhê-los.
	 */
	public final void releaseSprites() {
		brakeSprite = null;
		crashSprite = null;
		leftDoorSprite = null;
		rightDoorSprite = null;
		layoutSlots = null;
	}

	/**
	 * Carrega um sprite de porta: side=0 esquerda, outro valor direita; ambos com 4x4 frames.
	 */
	public final void loadDoorSprite(String path, byte side) {
		// Loads one door sprite per call. Door stop phases set and paint these sprites, so they
		// must be loaded before phase 19 or 20 is reached.
		if (side == 0)
			leftDoorSprite = new Sprite(path, 4, 4);
		else
			rightDoorSprite = new Sprite(path, 4, 4);
	}

	/** Tecla pressionada: gameAction (ação) e keyCode (tecla numérica). */
	public final void onKeyPressed(int gameAction, int keyCode) {
		// Steering and brake presses are ignored in phases 19, 20 and 21, so the door stop and
		// arrival sequences keep control. Action 1 is not gated and always selects the
		// accelerating path.
		switch (gameAction) {
		case 1:
			locked = true;
			break;
		case 2: // esquerda
			if (phase != 20 && phase != 19 && phase != 21)
			{
				visible = true;
				active = false;
				leftHeld = true;
				rangeX.setMode((byte) 0, (byte) 0);
				rangeX.limitReached = false;
			}
			break;
		case 5: // direita
			if (phase != 20 && phase != 19 && phase != 21) {
				visible = false;
				active = true;
				rightHeld = true;
				rangeX.setMode((byte) 1, (byte) 0);
				rangeX.limitReached = false;
			}
			break;
		case 6: // freio
			if (phase != 20 && phase != 19 && phase != 21)
			{
				dirty = true;
				locked = false;
			}
			break;
	}

	// 50, 52, 54 and 56 are the MIDP codes for keypad 2, 4, 6 and 8. They repeat gameAction cases 1,
	// 2, 5 and 6.
	switch (keyCode) {
		case 50:
			locked = true;
			break;
		case 52: // esquerda
			if (phase != 20 && phase != 19
					&& phase != 21) {
				visible = true;
				active = false;
				leftHeld = true;
				rangeX.setMode((byte) 0, (byte) 0);
				rangeX.limitReached = false;
			}
			break;
		case 54: // direita
			if (phase != 20 && phase != 19
					&& phase != 21) {
				visible = false;
				active = true;
				rightHeld = true;
				rangeX.setMode((byte) 1, (byte) 0);
				rangeX.limitReached = false;
			}
			break;
		case 56: // freio
			if (phase != 20 && phase != 19
					&& phase != 21) {
				dirty = true;
				locked = false;
			}
			break;
		}
	}

	/** Tecla solta: desfaz o efeito de onKeyPressed. */
	public final void onKeyReleased(int gameAction, int keyCode) {
		// Steering releases are also gated during 16 and 17, so a hit phase keeps the rangeX mode
		// computeTarget gave it. Releasing the brake clears dirty and sets locked, which puts the
		// car on the accelerating path.
		switch (gameAction) {
		case 2: // esquerda
			if (phase != 20 && phase != 19
					&& phase != 21 && phase != 17 && phase != 16) {
				rangeX.setMode((byte) 0, (byte) 1);
				visible = false;
			}
			leftHeld = false;
			break;
		case 5: // direita
			if (phase != 20 && phase != 19
					&& phase != 21 && phase != 17 && phase != 16) {
				rangeX.setMode((byte) 1, (byte) 1);
				active = false;
			}
			rightHeld = false;
			break;
		case 6: // freio
			dirty = false;
			locked = true;
			break;
		}
		switch (keyCode) {
		case 50:
			break;
		case 52: // esquerda
			if (phase != 20 && phase != 19 && phase != 21 && phase != 17 && phase != 16) {
				rangeX.setMode((byte) 0, (byte) 1);
				visible = false;
			}
			leftHeld = false;
			break;
		case 54: // direita
			if (phase != 20 && phase != 19 && phase != 21 && phase != 17 && phase != 16) {
				rangeX.setMode((byte) 1, (byte) 1);
				active = false;
			}
			rightHeld = false;
			break;
		case 56: // freio
			dirty = false;
			locked = true;
			break;
		}
	}

	// ---- Efeitos das transições de estado; cada um retorna true se a transição vale ----

	private boolean resumeStraight() {
		// Puts both rangeX directions in mode 0 and clears the limit flag, which ends any glide,
		// then selects the accelerating timer path.
		rangeX.setMode((byte) 1, (byte) 0);
		rangeX.setMode((byte) 0, (byte) 0);
		rangeX.limitReached = false;
		locked = true;
		return true;
	}

	private boolean startSteerLeft() {
		// Frame 2 is the left-turn pose, 0 the right-turn pose and 1 straight, and the other
		// effects below follow the same mapping. Zeroing rangeX.speed restarts lateral speed from
		// rest.
		sprite.setFrame((byte) 2);
		rangeX.speed = 0;
		locked = true;
		return true;
	}

	private boolean startSteerRight() {
		sprite.setFrame((byte) 0);
		rangeX.speed = 0;
		locked = true;
		return true;
	}

	/**
	 * These checks always return true, so events 3, 4 and 18 depend only on the source value.
	 */
	private static boolean canCoast() {
		return true;
	}

	private static boolean canStop() {
		return true;
	}

	private boolean startDriftLeft() {
		sprite.setFrame((byte) 1);
		return true;
	}

	private boolean startDriftRight() {
		sprite.setFrame((byte) 1);
		return true;
	}

	private boolean steerRightDriftLeft() {
		sprite.setFrame((byte) 0);
		return true;
	}

	private boolean steerLeftDriftLeft() {
		sprite.setFrame((byte) 2);
		return true;
	}

	private boolean steerRightDriftRight() {
		sprite.setFrame((byte) 0);
		return true;
	}

	private boolean steerLeftDriftRight() {
		sprite.setFrame((byte) 2);
		return true;
	}

	private boolean releaseLeft() {
		// Returns the car to the straight pose and clears the limit flag, so the glide in state 8
		// runs until the bound or the next limit.
		sprite.setFrame((byte) 1);
		rangeX.limitReached = false;
		return true;
	}

	private boolean releaseRight() {
		sprite.setFrame((byte) 1);
		rangeX.limitReached = false;
		return true;
	}

	// Valida e aplica um novo estado de movimento
	private void changeState(byte eventState) {
		// An event not listed for the current state is ignored. Example: in state 1, releasing
		// left sends event 8, which is allowed from 1, so releaseLeft runs and the state becomes
		// 8. updateSpeed then glides with step 0 until the bound or limitReached and sends event
		// 0.
		boolean ok = false;
		switch (eventState) {
			case 0:
				if (state == 7 || state == 8
						|| state == 6 || state == 5
						|| state == 9 || state == 10
						|| state == 11 || state == 12)
					ok = resumeStraight();
				break;
			case 1:
				if (state == 0 || state == 3
						|| state == 4 || state == 8
						|| state == 7)
					ok = startSteerLeft();
				break;
			case 2:
				if (state == 0 || state == 3
						|| state == 4 || state == 8
						|| state == 7)
					ok = startSteerRight();
				break;
			case 3:
				if (state == 7 || state == 3)
					ok = canCoast();
				break;
			case 4:
				if (state == 8 || state == 4)
					ok = canStop();
				break;
			case 5:
				// Drift can come from straight or switch directly from the opposite drift (6 to 5,
				// and 5 to 6 below).
				if (state == 0 || state == 6)
					ok = startDriftLeft();
				break;
			case 6:
				if (state == 0 || state == 5)
					ok = startDriftRight();
				break;
			case 7:
				if (state == 2)
					ok = releaseRight();
				break;
			case 8:
				if (state == 1)
					ok = releaseLeft();
				break;
			case 9:
				if (state == 5 || state == 2)
					ok = steerRightDriftLeft();
				break;
			case 10:
				if (state == 5 || state == 1)
					ok = steerLeftDriftLeft();
				break;
			case 11:
				if (state == 6 || state == 2)
					ok = steerRightDriftRight();
				break;
			case 12:
				if (state == 6 || state == 1)
					ok = steerLeftDriftRight();
				break;
		}
		if (ok)
			state = eventState;
	}

	public final byte getPhase() {
		return phase;
	}

	// Valida e aplica uma nova fase (15..21)
	private void changePhase(byte newPhase) {
		// Hit and stop phases (16, 17, 19, 20) start only from 15, so a hit cannot interrupt
		// another. Phase 21 follows only a door stop, and 15 is reached again from 16, 17, 18 or
		// 21.
		boolean ok = false;
		switch (newPhase) {
			case 15:
				if (phase == 17 || phase == 16 || phase == 18 || phase == 21)
					ok = resetRun();
				break;
			case 16:
				if (phase == 15)
					ok = hitFromRight();
				break;
			case 17:
				if (phase == 15)
					ok = hitFromLeft();
				break;
			case 18:
				if (stage == 14 && phase == 15)
					ok = isReady();
				break;
			case 19:
				if (phase == 15)
					ok = stopLeft();
				break;
			case 20:
				if (phase == 15)
					ok = stopRight();
				break;
			case 21:
				if (phase == 20 || phase == 19)
					ok = finishStop();
				break;
		}
		if (ok)
			phase = newPhase;
	}

	private boolean resetRun() {
		// Clearing counter restarts the warmup energy loss and the crash animation on the next
		// hit. rangeX.reset runs only when leaving the arrival phase 21.
		counter = 0;
		game.selection = -1;
		sprite.setFrame((byte) 1);
		rangeX.limitReached = false;
		rangeX.setMode((byte) 0, (byte) 0);
		rangeX.setMode((byte) 1, (byte) 0);
		rangeX.speed = 0;
		if (phase == 21)
			rangeX.reset();
		pushCount = 0;
		return true;
	}

	private boolean hitFromLeft() {
		bonus += 10;
		computeTarget();
		rangeX.setMode((byte) 0, (byte) 0);
		return true;
	}

	private boolean hitFromRight() {
		bonus += 10;
		computeTarget();
		rangeX.setMode((byte) 1, (byte) 0);
		return true;
	}

	private boolean stopLeft() {
		// Clears both steering flags before computeTarget, so the saved copies are false after a
		// door stop.
		game.playSound((byte) 1);
		bonus += 20;
		visible = false;
		active = false;
		computeTarget();
		rangeX.setMode((byte) 0, (byte) 0);
		return true;
	}

	private boolean stopRight() {
		game.playSound((byte) 1);
		bonus += 20;
		visible = false;
		active = false;
		computeTarget();
		rangeX.setMode((byte) 1, (byte) 0);
		return true;
	}

	private boolean finishStop() {
		sprite.setFrame((byte) 1);
		index = 1;
		// s2 is half the distance from posX to the centred position (centerX - frameWidth / 2).
		// Example: posX 40, centerX 60, frameWidth 20 gives target 50 and distance 10, so s2 = 5
		// and the step is 2. Beyond 10 the step is 12.
		byte s2 = (byte) Math.abs((posX - (centerX - sprite.frameWidth / 2)) / 2);
		step = s2 <= 10 ? (byte) 2 : (byte) 12;
		rangeX.limitReached = false;
		rangeX.setMode((byte) 0, (byte) 0);
		rangeX.setMode((byte) 1, (byte) 0);
		// Direção do ajuste final conforme o lado do deslocamento
		steerDirection = tempX < 0 ? (byte) -1 : tempX > 0 ? (byte) 1 : (byte) 0;
		return true;
	}

	// Calcula o passo, a velocidade alvo e o limite (range) a partir da velocidade atual e da máxima do carro
	private void computeTarget() {
		savedLeftHeld = visible;
		savedRightHeld = active;
		visible = false;
		active = false;
		rangeX.limitReached = false;
		// Speeds are scaled to a percent of 300. With no hit racer (-1) the extra step is 10 and
		// the speed cap is 220.
		int s1 = hitRacerIndex != -1 ? game.getRacerSpeed(hitRacerIndex) * 100 / 300 : 0;
		int s3 = speed * 100 / 300;
		index = 1;
		// Example with no hit racer: speed 240 gives s3 = 80, so step = 4 + 10 = 14.
		step = (byte) ((byte) (s3 * 5 / 100) + (hitRacerIndex != -1 ? (byte) (s1 * 3 / 100) : (byte) 10));
		int s0;
		int maxSpeed = hitRacerIndex != -1 ? game.getRacerSpeed(hitRacerIndex) : 220;
		// Continuing the example, 240 > 220, so reverse is true, rangeY.speed = 220, rangeX.speed
		// = 13 and range = 190. At speed 150, reverse is false and range = 200. range never
		// exceeds 300.
		if (speed > maxSpeed)
			{ reverse = true; rangeY.speed = maxSpeed; rangeX.speed = step-1; s0 = (maxSpeed - 30);}
		else { reverse = false; rangeY.speed = speed; rangeX.speed = step-1; s0 = (speed + 50);}
		range = (s0 < 300) ? s0 : 300;
	}

	private static boolean isReady() {
		return true;
	}

	// Valida e aplica um novo estágio de proximidade
	private void changeStage(byte newStage) {
		boolean ok = false;
		switch (newStage) {
			case 13:
				if (stage == 14)
					ok = clearDrop();
				break;
			case 14:
				if (stage == 13)
					ok = applyDrop();
				break;
		}
		if (ok)
			stage = newStage;
	}

	private boolean clearDrop() {
		rangeX.limitReached = false;
		dropDirection = 0;
		return true;
	}

	private boolean applyDrop() {
		bonus += 20;
		// Leaving the zone clears locked, so until a key sets it again the timer uses tick(50,
		// false) outside the zone.
		locked = false;
		// Lado pelo qual saiu da zona de parada
		if (posX < baseX - 130)
			dropDirection = -1;
		else if (posX > baseX + 130)
			dropDirection = 1;
		return true;
	}

	public final void update() {
		// The order matters. handleInput picks the state, updateSpeed moves by that state,
		// chooseFrameTime updates stage and timer, updateRun may override the timer for hit or
		// stop phases, and finishFrame scales the timer and copies speed.
		frameStartTime = timer;
		// gameStates 14, 4, 5 and 6 skip input and movement and only tick the timer.
		boolean loading = game.gameState == 14 || game.gameState == 4 || game.gameState == 5 || game.gameState == 6;
		if (loading) {
			updateLoading();
		} else {
			inputAxis = TrackRenderer.getScrollSpeed();
			handleInput();
			updateSpeed();
			chooseFrameTime();
			updateRun();
		}
		finishFrame();
	}

	// Traduz os botões e o eixo de entrada em transições de estado
	private void handleInput() {
		// Because transitions commit in sequence, one frame can chain them. Example: state 0,
		// inputAxis > 0 and left held: event 5 makes state 5, then event 10, allowed from 5, makes
		// state 10.
		if (!visible) changeState((byte) 8);
		if (!active) changeState((byte) 7);

		if (inputAxis == 0) {
			if (active) changeState((byte) 2);
			else if (visible) changeState((byte) 1);
		}

		if (inputAxis > 0) changeState((byte) 5);
		else if (inputAxis < 0) changeState((byte) 6);

		if (inputAxis > 0 && visible) changeState((byte) 10);
		else if (inputAxis > 0 && active) changeState((byte) 9);
		else if (inputAxis < 0 && active) changeState((byte) 11);
		else if (inputAxis < 0 && visible) changeState((byte) 12);
	}

	private void updateSpeed() {
		// Example: speed 200 gives s1 = 66, a steering step of 66 * 15 / 100 = 9 and speedStep =
		// 3. inputAxis 10 gives axisStep = 2, so the drift step is 5. Lateral moves stay within
		// ±140 of baseX.
		int s1 = speed * 100 / 300;
		int s2 = Math.abs(this.inputAxis * 100 / 20);
		byte speedStep = (byte) (s1 * 5 / 100);
		byte axisStep = (byte) (s2 * 4 / 100);
		index = 1;
		switch (this.state) {
			case 1:
				if (visible && posX > baseX - 140) {
					step = (byte) (s1 * 15 / 100);
					posX = rangeX.retreatPosition(step, (byte) 1);
				} else changeState((byte) 0);
				break;
			case 2:
				if (active && posX < baseX + 140) {
					step = (byte) (s1 * 15 / 100);
					posX = rangeX.advancePosition(step, (byte) 1);
				} else changeState((byte) 0);
				break;
		case 5:
			if (phase != 21 && phase != 19 && phase != 20 && phase != 17 && phase != 16 && state != 14)
		{
				step = (byte) (speedStep + axisStep);
				// Drift moves only when both parts are positive, so a low speed or a small axis
				// gives no drift.
				if (posX > baseX - 140 && speedStep > 0 && axisStep > 0)
					posX = rangeX.retreatPosition(step, (byte) 1);
				if (inputAxis == 0)
					changeState((byte) 0);
				}
				break;
		case 6:
					if (phase != 21 && phase != 19 && phase != 20 && phase != 17 && phase != 16 && state != 14)
						{
							step = (byte) (speedStep + axisStep);
							if (posX < baseX + 140 && speedStep > 0 && axisStep > 0)
								posX = rangeX.advancePosition(step, (byte) 1);
							if (inputAxis == 0)
								changeState((byte) 0);
						}
						break;
				case 7:
					// A glide after release moves with step 0 until it passes +140 or rangeX
					// reports its limit, then returns to straight. It is frozen during hit, stop
					// and arrival phases.
					if (phase != 21 && phase != 19 && phase != 20 && phase != 17 && phase != 16)
						{
							if (posX < baseX + 140)
								posX = rangeX.advancePosition(0, (byte) 1);
							else
							{
								rangeX.limitReached = false;
								changeState((byte) 0);
							}
							if (rangeX.limitReached)
							{
								rangeX.limitReached = false;
								changeState((byte) 0);
							}
						}
				break;
				case 8:
					if (phase != 21 && phase != 19 && phase != 20 && phase != 17 && phase != 16) {
						if (posX > baseX - 140)
							posX = rangeX.retreatPosition(0, (byte) 1);
						else {
							rangeX.limitReached = false;
							changeState((byte) 0);
						}
						if (rangeX.limitReached)
						{
							rangeX.limitReached = false;
							changeState((byte) 0);
						}
					}
				break;
			case 9:
				// The combined states apply two moves each frame: the steering step, then the
				// drift step. They return to straight once the axis or the matching key is gone.
				if (state != 14 && speed > 0) {
					step = (byte) (s1 * 15 / 100);
					if (posX < baseX + 140)
						posX = rangeX.advancePosition(step, (byte) 1);

					step = (byte) (speedStep + axisStep);
					if (posX > baseX - 140)
						posX = rangeX.retreatPosition(step, (byte) 1);
					if (inputAxis != 0 && active)
						break;
					changeState((byte) 0);
				}
				break;
			case 10:
				if (state != 14 && speed > 0) {
					step = (byte) (s1 * 15 / 100);
					if (posX > baseX-140)
						posX = rangeX.retreatPosition(step,(byte) 1);

					step = (byte) (speedStep + axisStep);
					if (posX > baseX-140)
						posX = rangeX.retreatPosition(step,(byte) 1);

					if (inputAxis != 0 && visible)
						break;
					changeState((byte) 0);
				}
				break;
			case 11:
				if (state != 14 && speed > 0) {
					step = (byte) (s1 * 15 / 100);
					if (posX < baseX+140)
						posX = rangeX.advancePosition(step,(byte) 1);

					step = (byte) (speedStep + axisStep);
					if (posX < baseX+140)
						posX = rangeX.advancePosition(step,(byte) 1);

					if (inputAxis != 0 && active)
						break;
					changeState((byte) 0);
				}
				break;
			case 12:
				if (state != 14 && speed > 0) {
					step = (byte) (s1 * 15 / 100);
					if (posX > baseX-140)
							posX = rangeX.retreatPosition(step,(byte) 1);

					step = (byte) (speedStep + axisStep);
					if (posX < baseX+140)
						posX = rangeX.advancePosition(step,(byte) 1);

					if (inputAxis != 0 && visible)
						break;
					changeState((byte) 0);
				}
				break;
		}
	}

	// Atualiza o estágio e escolhe como o timer avança neste quadro
		private void  chooseFrameTime() {
		// The stage is 13 inside ±130 of baseX and 14 outside. Hit phases return early so
		// updateRun sets the timer, and outside the zone the accelerating path aims at speed 100.
		changeStage(posX >= baseX - 130 && posX <= baseX + 130 ? (byte) 13 : (byte) 14);
		if (stage == 14 && phase != 21 && phase != 19 && phase != 20) {
			if (dirty)
				timer = rangeY.decelerate();
			else if (locked) {
				if (phase == 17 || phase == 16)
					return;
				timer = rangeY.approachSpeed(100);
			} else
				timer = rangeY.tick(50, false);
		} else {
			if (dirty)
				timer = rangeY.decelerate();
			else if (locked){
				if (phase == 17 || phase == 16 || phase == 19 || phase == 20 || phase == 21)
					return;
				timer = rangeY.accelerate();
			} else timer = rangeY.updateCycle();
		}

	}

	private void finishFrame() {
		// tempX becomes baseX - posX, so posX 90 and baseX 100 give 10. When posX is exactly 0,
		// the previous value is kept.
		if (posX != 0)
			tempX = -1 * (posX - baseX);
		timer /= GameView.speedLimit;
		frameTime = timer;
		tickAccumulator += (frameTime - frameStartTime);
		if (tickAccumulator >= 100L) {
			tickAccumulator = 0L;
			if (game.gameState == 1) score += 10L;
		}
		// speed is copied from rangeY every frame and clamped so it never goes below 0.
		speed = rangeY.speed;
		if (speed <= 0) speed = 0;
	}

	private void updateLoading() {
		// During loading states the car shows the straight pose, and the timer ticks with a target
		// of 0. The tick flag is set only in gameState 6.
		sprite.setFrame((byte) 1);
		if (game.gameState != 6) {
			timer = rangeY.tick(0, false);
		} else {
			if (!tutorialShown) {
				rangeY.step = 1;
				tutorialShown = true;
			}
			timer = rangeY.tick(0, true);
		}
	}

	// Colisão, parada nas portas e chegada
	private void updateRun() {
		if (input == 1) {
			// The speed decides between a hit and a door stop: speed 290 gives phase 17, while 291
			// gives 19. The phase is committed only from 15.
			changePhase(speed <= 290 ? (byte) 17 : (byte) 19);
		} else if (input == 0) {
			changePhase(speed <= 290 ? (byte) 16 : (byte) 20);
		}
		if (phase == 17 || phase == 16 || phase == 19 || phase == 20 || phase == 21) {
			// counter counts frames spent in phases 16, 17 and 19..21. Only the first warmupFrames
			// of them cost energy.
			counter++;
			if (counter <= warmupFrames)
				energy -= 2;
			// Phases 16 and 20 push the car by retreating, and 17 and 19 by advancing, while it
			// still has speed. Reaching the limit switches that direction's rangeX mode.
			if (phase != 17 && phase != 19) {
				if ((phase == 16 || phase == 20) && speed > 0) {
					posX = rangeX.retreatPosition(step, (byte) 0);
					if (rangeX.limitReached)
						rangeX.setMode((byte) 0, (byte) 1);
				}
			} else {
				if (speed > 0) {
					posX = rangeX.advancePosition(step,(byte) 0);
					if ((rangeX.limitReached))
						rangeX.setMode((byte) 1, (byte) 1);
				}
			}
			if (phase == 17 || phase == 16) {
				// A hit lasts 20 frames before the phase returns to 15.
				if (counter >= 20) {
					// Restaura os botões que seguiam pressionados
					if (leftHeld)
						visible = savedLeftHeld;
					if (rightHeld)
						active = savedRightHeld;
					changePhase((byte) 15);
				}
				// reverse comes from computeTarget. It is true when the car was faster than the
				// cap, and then the timer ticks toward range instead of accelerating to it.
				if (reverse)
					timer = rangeY.tick(range, false);
				else
					timer = rangeY.accelerateTo(range);
			} else if (phase == 21) {
				// Alinha ao centro da parada
				if (steerDirection == -1) {
					// The car moves by the step from finishStop until it reaches or passes the
					// centred position, then snaps there and zeroes tempX. That ends phase 21 in
					// the same frame, before finishFrame recomputes tempX.
					if (posX > centerX - (sprite.frameWidth / 2)) {
						posX = rangeX.retreatPosition(step,(byte) 0);
					} else {
						posX = centerX - (sprite.frameWidth / 2);
						tempX = 0;
					}
				} else if (steerDirection == 1) {
					if (posX < centerX - (sprite.frameWidth / 2)) {
						posX = rangeX.advancePosition(step,(byte) 0);
					} else {
						posX = centerX - (sprite.frameWidth / 2);
						tempX = 0;
					}
				}
				timer = rangeY.tick(0, false);
				if (tempX != 0) return;
				changePhase((byte) 15);
			} else { // Animação da porta: avança um frame a cada 4 quadros
				// With counter at 4, 8 and 12, the door frames become 1, 2 and 3. Phase 21 starts
				// once speed reaches 0.
				if (counter % 4 == 0 && pushCount < 3 && speed > 0)
					pushCount++;

				timer = rangeY.tick(0, false);
				(phase == 19 ? leftDoorSprite : rightDoorSprite).setFrame(pushCount);
				if (speed > 0) return;
				changePhase((byte) 21);
			}
		}
	}

	/**
	 * Draws nothing until the car sprite is set. fillSprite is aligned to the bottom of the car
	 * sprite.
	 */
	public final void paint(Graphics g) {
		if (sprite == null) return;
		fillSprite.setFrame((byte) 0);
		fillSprite.paint(g, baseX, posY + sprite.frameHeight - fillSprite.frameHeight);
		// In door stop phases the door sprite replaces the car. During arrival the car is drawn
		// only on even counter frames, so it blinks.
		if (phase == 19 || phase == 20) {
			int basicDoorY = posY - (leftDoorSprite.frameHeight - sprite.frameHeight);
			Sprite doorSprite = phase == 19 ? leftDoorSprite : rightDoorSprite;
			doorSprite.paint(g, baseX, basicDoorY);
		}
		else if (phase == 21) {
			// Pisca durante a chegada
			if (counter % 2 == 0)
				sprite.paint(g, baseX, posY);
		} else
			sprite.paint(g, baseX, posY);
		// Two brake lights are drawn at the slots for the current car frame while the brake is
		// held, except in door stop phases.
		if (phase != 19 && phase != 20 && dirty) {
			byte frame = sprite.frame;
			brakeSprite.paint(g, layoutSlots[layoutIndex][frame][0], layoutSlots[layoutIndex][frame][1]);
			brakeSprite.paint(g, layoutSlots[layoutIndex][frame][2], layoutSlots[layoutIndex][frame][3]);
		}
		// Counter values 1-4, 5-8 and 9-12 select crash frames 0, 1 and 2. The effect is drawn
		// only in phases 17 (left edge) and 16 (right edge).
		if (counter >= 1 && counter < 13) {
			if (counter >= 1 && counter < 5)
				crashSprite.setFrame((byte) 0);
			else if (counter >= 5 && counter < 9)
				crashSprite.setFrame((byte) 1);
			else if (counter >= 9 && counter < 13)
				crashSprite.setFrame((byte) 2);
			if (phase == 17)
				crashSprite.paint(g, baseX, posY - (sprite.frameHeight / 2) + crashSprite.frameHeight / 2);
			else if (phase == 16)
				crashSprite.paint(g, baseX + (sprite.frameWidth - crashSprite.frameWidth), posY - (sprite.frameHeight / 2) + crashSprite.frameHeight / 2);
		}
		// Barra de energia no topo da tela
		int screenCenterX = GameView.halfWidth;
		// The bar is 150 px wide, centred on screen, and spans y 10..15.
		int s0 = screenCenterX - 75;
		g.setColor(0xaaaaaa);
		g.fillRect(s0, 10, 150, 2);
		g.setColor(0xdddddd);
		g.fillRect(s0, 12, 150, 2);
		g.setColor(0xaaaaaa);
		g.fillRect(s0, 14, 150, 1);
		g.setColor(0x760000);
		g.drawRect(s0, 10, 150, 5);
		
		byte s1 = (byte) (energy * energyScale / 100);

		s0++;
		// Segments are drawn left to right, s1 of them. Red rises from 155 at full energy to 255
		// at zero. Green grows by 5 per segment, up to 250 at the 50th. At zero or negative energy
		// the loop draws nothing.
		for (byte i = s1; --i >= 0;) {
			g.setColor(100 - energy + 155, (s1 - i) * 5, 0);
			g.fillRect(s0, 12, 2, 2);
			s0 += 3;
		}
		// Marcador de progresso
		if (game.gameState == 1 || game.gameState == 22 || game.gameState == 23
				|| game.gameState == 6) {
			long s2 = RaceController.targetTime;
			int s3 = RaceController.rightX - RaceController.leftX;
			// s4 is the timer as a percent of targetTime. timer 500 and targetTime 1000 give 50,
			// which places the marker halfway between leftX and rightX.
			byte s4 = (byte) (int) (timer * 100L / s2);
			int s5 = RaceController.leftX + s3 * s4 / 100;
			// Draws a downward-pointing triangle whose tip is at bandHeight. Its rows are 9 to 1
			// px wide, each over a black copy shifted 1 px down and right. The red goes from 230
			// at the widest row to 190 at the tip.
			for (byte yOffset = 4; yOffset >= 0; yOffset--) {
				g.setColor(0);
				g.drawLine(s5 - yOffset + 1, RaceController.bandHeight - yOffset + 1,
						s5 + yOffset + 1, RaceController.bandHeight - yOffset + 1);
				g.setColor(yOffset * 10 + 190, 0, 0);
				g.drawLine(s5 - yOffset, RaceController.bandHeight - yOffset,
						s5 + yOffset, RaceController.bandHeight - yOffset);
			}
		}
		g.setColor(0xffffff);
	}
}
