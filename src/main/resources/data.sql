-- Reference rows loaded at start, after the tables are created from the mappings.

INSERT INTO CISS.CISS_STD_APPLICATION (CISS_STD_APPLICATION_ID, APPLICATION_NAME, RECORD_MODIFIED_COUNT) VALUES (1, 'PCMM', 0);

INSERT INTO CISS.CISS_STD_INACTIVE_REASON (code, NAME, SORT_ORDER, ACTIVE, CISS_STD_APPLICATION_ID, RECORD_MODIFIED_COUNT) VALUES
('RETIRED', 'Retired', 1, TRUE, 1, 0),
('TRANSFERRED', 'Transferred to another facility', 2, TRUE, 1, 0),
('SEPARATED', 'Separated from VA', 3, TRUE, 1, 0),
('NO_LONGER_NEEDED', 'Access no longer needed', 4, TRUE, 1, 0),
('DECEASED', 'Deceased', 5, FALSE, 1, 0);

INSERT INTO UM.UM_TEMPLATE (NAME, BODY2, RECORD_MODIFIED_COUNT) VALUES
('userManagementNoticeOfTestEnvContent', 'This is a test environment. Do not enter real data.', 0),
('userManagementFooterContent', 'User Management - Department of Veterans Affairs', 0),
('alertDataCleanupContent', 'You are working with users who are no longer in the directory.', 0),
('alertCurrentWorkContent', 'Save your changes before you leave this page.', 0);

INSERT INTO SDSADM.STD_FacilityType (id, code, name, medicalTreating, version) VALUES
(1, 'VISN', 'Veterans Integrated Service Network', FALSE, 0),
(2, 'VAMC', 'VA Medical Center', TRUE, 0),
(3, 'CBOC', 'Community Based Outpatient Clinic', TRUE, 0),
(4, 'OPC', 'Outpatient Clinic', TRUE, 0),
(5, 'RO', 'Regional Office', FALSE, 0);

INSERT INTO SDSADM.STD_Institution_IndxView (id, stationNumber, name, vistaName, activationDate, isActive, facilityType_id, parent_id, visn_id, version) VALUES
(1, NULL, 'VA New England Healthcare System', 'VISN 1', '2000-01-01 00:00:00', TRUE, 1, NULL, NULL, 0),
(2, NULL, 'VA Mid-Atlantic Health Care Network', 'VISN 6', '2000-01-01 00:00:00', TRUE, 1, NULL, NULL, 0),
(3, '523', 'VA Boston Healthcare System', 'BOSTON HCS VAMC', '2000-01-01 00:00:00', TRUE, 2, NULL, 1, 0),
(4, '523GA', 'Framingham CBOC', 'FRAMINGHAM CBOC', '2001-05-01 00:00:00', TRUE, 3, 3, 1, 0),
(5, '523GC', 'Quincy Outpatient Clinic (523GC)', 'QUINCY OPC', '2002-03-01 00:00:00', TRUE, 4, 3, 1, 0),
(6, '631', 'VA Central Western Massachusetts HCS', 'NORTHAMPTON VAMC', '2000-01-01 00:00:00', TRUE, 2, NULL, 1, 0),
(7, '652', 'Richmond VA Medical Center', 'RICHMOND VAMC', '2000-01-01 00:00:00', TRUE, 2, NULL, 2, 0),
(8, '652GA', 'Fredericksburg CBOC', 'FREDERICKSBURG CBOC', '2003-07-01 00:00:00', TRUE, 3, 7, 2, 0),
(9, '652GE', 'Charlottesville CBOC', 'CHARLOTTESVILLE CBOC', '2004-09-01 00:00:00', FALSE, 3, 7, 2, 0),
(10, '301', 'Boston Regional Office', 'BOSTON RO', '2000-01-01 00:00:00', TRUE, 5, NULL, 1, 0);
ALTER TABLE SDSADM.STD_Institution_IndxView ALTER COLUMN id RESTART WITH 1000;

INSERT INTO SDSADM.STD_State (name, postalCode, stateCode, country, version) VALUES
('Massachusetts', 'MA', '25', 'USA', 0),
('New York', 'NY', '36', 'USA', 0),
('Virginia', 'VA', '51', 'USA', 0),
('Guam', 'GU', '66', 'USA', 0),
('Puerto Rico', 'PR', '72', 'USA', 0),
('Armed Forces Europe', 'AE', '09', 'USA', 0),
('Ontario', 'ON', '35', 'CAN', 0);

INSERT INTO CISS.CISS_ROLE (ROLE_ID, ROLE_NAME, INACTIVE_IND, CISS_STD_APPLICATION_ID) VALUES
(59, 'PCMM_NATIONAL_COORDINATOR', FALSE, 1),
(10009, 'PCMM National Traveling Veteran Coordinator', FALSE, 1),
(63, 'PCMM Administrative Associate', FALSE, 1),
(107, 'PCMM BACKUP MH National Coordinator', FALSE, 1),
(82, 'PCMM_BACKUP_VISN_COORDINATOR', FALSE, 1),
(77, 'PCMM Cleanup Manager', FALSE, 1),
(64, 'PCMM Coordinator', FALSE, 1),
(65, 'PCMM Configuration Manager', FALSE, 1),
(20, 'PCMM MH Coordinator', FALSE, 1),
(10006, 'PCMM MH National Coordinator', FALSE, 1),
(66, 'PCMM Reports Only', FALSE, 1),
(67, 'PCMM_PRINCIPAL_FACILITY_COORDINATOR', FALSE, 1),
(68, 'PCMM_VISN_COORDINATOR', FALSE, 1),
(69, 'PCMM Traveling Veteran Coordinator', FALSE, 1),
(71, 'PCMM Backup Traveling Veteran Coordinator', FALSE, 1),
(18, 'PCMM User Management Coordinator', FALSE, 1),
(90, 'PCMM Retired Role', TRUE, 1);

INSERT INTO CISS.CISS_ROLE_PERMISSION (ROLE_ID, PERMISSION_NAME) VALUES
(59, 'Login System UM'), (59, 'Update System Users'), (59, 'Update Reference Data'),
(77, 'Login System UM'), (77, 'Update System Users'), (77, 'Data Cleanup'),
(18, 'Login System UM'), (18, 'Update System Users'),
(64, 'Login System UM'), (64, 'Update System Users'), (64, 'Create Team'), (64, 'Read Team'), (64, 'Update Team'),
(68, 'Login System UM'), (68, 'Update System Users'),
(82, 'Login System UM'), (82, 'Update System Users'),
(67, 'Login System UM'), (67, 'Update System Users'),
(20, 'Login System UM'), (20, 'Update System Users'),
(10006, 'Login System UM'), (10006, 'Update System Users'),
(107, 'Login System UM'), (107, 'Update System Users'),
(10009, 'Login System UM'), (10009, 'Update System Users'),
(66, 'Login System UM'), (66, 'Active Panel Report'), (66, 'View Report List'),
(63, 'Read Team'), (63, 'Read Patient'), (63, 'Assign Patient'),
(65, 'Read Model Configuration'), (65, 'Create Model Configuration'),
(69, 'Read Patient'), (71, 'Read Patient');

-- ROLE_ID may grant ASSIGNABLE_ROLE_ID.
INSERT INTO CISS.CISS_GRANTABLE_ROLE (ROLE_ID, ASSIGNABLE_ROLE_ID)
SELECT 59, ROLE_ID FROM CISS.CISS_ROLE;
INSERT INTO CISS.CISS_GRANTABLE_ROLE (ROLE_ID, ASSIGNABLE_ROLE_ID) VALUES
(18, 64), (18, 63), (18, 65), (18, 66), (18, 20), (18, 69), (18, 71),
(68, 67), (68, 64), (68, 63), (68, 65), (68, 66),
(82, 67), (82, 64), (82, 63), (82, 65), (82, 66),
(67, 64), (67, 63), (67, 65), (67, 66),
(64, 63), (64, 65), (64, 66),
(77, 63), (77, 66);
