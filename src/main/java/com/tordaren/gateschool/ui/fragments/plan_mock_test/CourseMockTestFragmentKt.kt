package com.tordaren.gateschool.ui.fragments.plan_mock_test
